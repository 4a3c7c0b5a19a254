// Base class of DefaultFactory; carries no state.
package unnamed;

public abstract class AbstractSingleton {
}
