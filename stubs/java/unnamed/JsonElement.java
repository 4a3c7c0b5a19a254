// Stand-in for Gson JsonElement: base of the JSON tree values; JsonPrimitive extends it.
package unnamed;

public abstract class JsonElement {
}
