/*
 * Keeps a process-wide registry of group nodes keyed by id and links them into a tree of parent
 * and child pointers, each node also holding arbitrary associated objects. getById returns the
 * registered node or creates and registers one, with ids of zero or less mapping to the shared
 * root. addChild and removeChild edit the tree and set the child's parent, while
 * collectAssociations and collectDescendants walk children recursively. Registry methods lock the
 * class, while node edits lock the node itself.
 */
package com.cydalin.core.device;

import java.util.ArrayList;
import java.util.List;

public class GroupNode {
    private static ArrayList<GroupNode> groups = new ArrayList<>();
    /**
     * Root has id 0 and joins the registry only through getById with an id of zero or less; reset
     * removes it from the registry but keeps the same object, emptied.
     */
    public static GroupNode root = new GroupNode(0);

    /**
     * equals and hashCode use only this id, so list contains and remove match nodes by id.
     */
    public final int groupId;
    public String groupName;

    private GroupNode parent;
    private final ArrayList<GroupNode> children = new ArrayList<GroupNode>();
    private final ArrayList<Object> associations = new ArrayList<>();

    private GroupNode(int groupId) {
        this(groupId, null);
    }

    private GroupNode(int groupId, String name) {
        super();
        this.groupId = groupId;
        this.groupName = name;
    }

    public static synchronized GroupNode getById(int groupId) {
        GroupNode group;

        // Example: getById(-5) and getById(0) both return root.
        if (groupId <= 0) {//root group
            if (!groups.contains(root)) {
                groups.add(root);
            }
            group = root;
        } else {
            int idx = indexOfId(groupId);
            // Example: the first getById(7) creates and registers an unnamed node; later calls
            // return that same node.
            if (idx < 0) {
                group = new GroupNode(groupId);
                groups.add(group);
            } else {
                group = groups.get(idx);
            }
        }

        return group;
    }

    public static synchronized void reset() {
        groups.clear();
        root.clearContents();
    }

    /**
     * Walks up parent pointers starting above child, so a node is never its own ancestor. Example:
     * for root, a, b chained downward, isAncestor(b, root) is true after two steps; a null
     * argument gives false.
     */
    public static boolean isAncestor(GroupNode child, GroupNode ancestor) {
        boolean isAnc = false;

        if (child != null && ancestor != null) {
            do {
                child = child.getParent();
                if (child == null) break;
                isAnc = ancestor.equals(child);
            } while (!isAnc);
        }

        return isAnc;
    }

    private static synchronized int indexOfId(int groupId) {
        if (groupId >= 0) {
            int count = groups.size();
            for (int i = 0; i < count; i++) {
                if (groupId == groups.get(i).groupId) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Unlinks every registered node but keeps registrations and associations.
     */
    public static synchronized void detachAll() {
        for (GroupNode group : groups) {
            group.clearChildren();
            group.setParent(null);
        }
    }

    /**
     * Takes the node's own associations before each child's subtree, depth-first; an object listed
     * under several nodes appears once per node. A null group yields an empty list.
     */
    public static List<Object> collectAssociations(GroupNode group) {
        List<Object> items;

        if (group == null) {
            items = new ArrayList<>();
        } else {
            items = new ArrayList<>();
            items.addAll(group.getAssociations());

            for (GroupNode child : group.getChildren()) {
                items.addAll(collectAssociations(child));
            }
        }

        return items;
    }

    /**
     * Pre-order list of all nodes below group, without group itself.
     */
    public static List<GroupNode> collectDescendants(GroupNode group) {
        List<GroupNode> nodes;

        if (group == null) {
            nodes = new ArrayList<>();
        } else {
            nodes = new ArrayList<>();

            for (GroupNode child : group.getChildren()) {
                nodes.add(child);
                nodes.addAll(collectDescendants(child));
            }
        }

        return nodes;
    }

    private synchronized void clearContents() {
        children.clear();
        associations.clear();
    }

    /**
     * Duplicates are ignored by id. The child's parent pointer moves here, but the child is not
     * taken out of a previous parent's children list.
     */
    public synchronized void addChild(GroupNode group) {
        if (group != null && !children.contains(group)) {
            children.add(group);
            group.setParent(this);
        }
    }

    public synchronized void addAssociation(Object association) {
        if (!associations.contains(association)) {
            associations.add(association);
        }
    }

    /**
     * Clears the parent pointer even when group was not a child, and returns the argument.
     */
    public synchronized GroupNode removeChild(GroupNode group) {
        if (group != null) {
            children.remove(group);
            group.setParent(null);
        }

        return group;
    }

    public synchronized void removeAssociation(Object association) {
        if (association != null) {
            associations.remove(association);
        }
    }

    public synchronized int getChildCount() {
        return children.size();
    }

    public synchronized List<GroupNode> getChildren() {
        // Returns a copy, so callers can iterate while the tree changes.
        return (List<GroupNode>) children.clone();
    }

    public synchronized void clearChildren() {
        children.clear();
    }

    public void setParent(GroupNode parent) {
        this.parent = parent;
    }

    public synchronized List<Object> getAssociations() {
        return (List<Object>) associations.clone();
    }

    public GroupNode getParent() {
        return parent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupNode group = (GroupNode) o;

        return groupId == group.groupId;
    }

    @Override
    public int hashCode() {
        return groupId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Group{");

        sb.append("groupId=").append(groupId);
        sb.append(", groupName='").append(groupName).append('\'');
        sb.append(", parent=").append(parent == null ? null : parent.groupId);
        sb.append(", childs=").append(children);
        sb.append(", associationData=").append(associations);
        sb.append('}');

        return sb.toString();
    }
}
