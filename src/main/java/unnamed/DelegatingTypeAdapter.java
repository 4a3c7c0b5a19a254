/*
 * Abstract TypeAdapter whose subclasses supply another TypeAdapter through getDelegate.
 */
package unnamed;

public abstract class DelegatingTypeAdapter extends TypeAdapter {

    public abstract TypeAdapter getDelegate();


}
