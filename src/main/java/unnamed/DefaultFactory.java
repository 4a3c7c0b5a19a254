/*
 * Its only construction path is create, which returns a new instance on each call.
 */
package unnamed;

public final class DefaultFactory extends AbstractSingleton {
    private DefaultFactory(){

    }
    public static DefaultFactory create(){
        return new DefaultFactory();
    }
}
