// Same one-element list as ListUtilsKt.listOf.
package unnamed;

public class ListOps extends ListUtilsKt {
}
