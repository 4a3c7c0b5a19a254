// A two-step list operation: prepare against a node, then complete it.
package unnamed;

public abstract class BaseLink {
    public abstract Completion tryAppend(Object node);

    public abstract void complete(Object node, Object failure);
}
