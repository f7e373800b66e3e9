/*
 * Declares, without implementing, the queries a graph component answers about nodes.Node, Key,
 * Path, Group and Index values. It covers boolean state tests, mappings from these values to a
 * Block, Token, Slot, Region, Label, Pass or Frame, and integer indexes and counts. Four methods
 * return void: detachNode, releaseKey, attachPath and flushNode. Their effect therefore lies only
 * in the implementer's own state or in the objects passed to them.
 */
package core.graph;

import classlookup.Lookup;

import model.Block;
import model.Frame;
import model.Label;
import model.Pass;
import model.Region;
import model.Slot;
import model.Token;

import query.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public interface NodeVisitor {
    boolean isKeyValid(nodes.Key key);

    Block findBlock(nodes.Node node, boolean flag);

    boolean isPathOpen(nodes.Path path);

    boolean isNodeLocked(nodes.Node node);

    Label resolveLabel(nodes.Key key);

    void detachNode(nodes.Node node);

    boolean canMerge(nodes.Node node);

    Frame getFrame(nodes.Node node);

    nodes.Key normalizeKey(nodes.Key key);

    Lookup lookupClass(nodes.Path path, int index);

    Handle openHandle(nodes.Node node);

    int slotIndex(Slot slot);

    int indexOf(nodes.Index index);

    boolean isRooted(nodes.Path path);

    boolean isSealed(nodes.Path path);

    Pass getPass(nodes.Key key);

    boolean isGroupEmpty(nodes.Group group);

    Block blockOf(Frame frame);

    Token tokenOf(Slot slot);

    boolean isDetached(nodes.Node node);

    Slot slotAt(nodes.Node node, int index);

    void releaseKey(nodes.Key key);

    Block blockFor(Pass pass);

    int pathCount(nodes.Path path);

    Context contextOf(nodes.Group group);

    int lookupCount(Lookup lookup);

    Block nodeBlock(nodes.Node node);

    Token groupToken(nodes.Group group);

    boolean isGroupSealed(nodes.Group group);

    boolean isNodeReady(nodes.Node node);

    void attachPath(nodes.Node node, nodes.Path path);

    nodes.Node parentOf(nodes.Node node);

    Token joinTokens(nodes.Node node, nodes.Node other);

    Block passBlock(Pass pass);

    void flushNode(nodes.Node node);

    boolean isTokenValid(Token token);

    /**
     * Returns a raw Set, so the element type is unchecked. Callers cast each element, and a wrong
     * type shows up only at that cast.
     */
    Set nodeSet(nodes.Node node);

    Slot slotOfKey(nodes.Key key, int index);

    int keyIndex(nodes.Key key);

    Token keyToken(nodes.Key key);

    nodes.Group groupOf(nodes.Node node);

    int groupSize(nodes.Group group);

    boolean samePath(nodes.Path path, nodes.Path other);

    Block keyBlock(nodes.Key key);

    boolean isPathFull(nodes.Path path);

    boolean matchLookup(Lookup lookup, nodes.Path path);

    Region keyRegion(nodes.Key key);

    boolean isPathClosed(nodes.Path path);

    boolean isPathEmpty(nodes.Path path);

    boolean hasKey(nodes.Key key);

    nodes.Index indexOfNode(nodes.Node node);

    Region nodeRegion(nodes.Node node);

    Block keyBlockOf(nodes.Key key);

    /**
     * Takes a raw ArrayList, so the compiler does not enforce the element type the implementation
     * expects.
     */
    Token tokenFor(ArrayList items);

    /**
     * Returns a raw Collection, unchecked in the same way as nodeSet.
     */
    Collection pathItems(nodes.Path path);

    Slot slotAtIndex(nodes.Index index, int position);

    boolean isSlotSet(Slot slot);

    boolean sameNode(nodes.Node node, nodes.Node other);

    Block resolveBlock(nodes.Key key);

    Slot querySlot(Query query);

    boolean isNodeRoot(nodes.Node node);

    boolean isPathActive(nodes.Path path);

    boolean isNodeVisible(nodes.Node node);
}
