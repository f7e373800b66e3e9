/*
 * Immutable singly linked cell holding an Entry and a reference to the next cell.
 */
package core.graph;

import model.Entry;

public final class ListNode {

    public final Entry entry;

    public final ListNode next;

    public ListNode(Entry entry, ListNode next) {
        this.entry = entry;
        this.next = next;
    }
}
