// Context of a Uri fetch (UriFetcher.fetch).
package unnamed;

public class FetchContext {
}
