/*
 * Base of the JSON tree values (Gson JsonElement); JsonPrimitive extends it.
 */
package unnamed;

public abstract class JsonElement {
}
