/*
 * Tests a pair of Region values and answers true or false.
 */
package core.graph;

import model.Region;

public interface PairPredicate {

    boolean test(Region region, Region other);
}
