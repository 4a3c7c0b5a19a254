// Stand-in for AndroidX's font reply lambdas: kind 0 delivers a result to one requester, kind 1
// delivers it to every reply pending under its key.
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class FontReply implements Consumer {
    public final int kind;
    public final Object target;

    public FontReply(int kind, Owner target) {
        this.kind = kind;
        this.target = target;
    }

    public FontReply(int kind, String key) {
        this.kind = kind;
        this.target = key;
    }

    @Override
    public void accept(Object result) {
        if (kind == 0) {
            ((Owner) target).deliverResult((FontResult) result);
            return;
        }
        ArrayList replies;
        synchronized (FontFetcher.lock) {
            replies = (ArrayList) FontFetcher.pendingReplies.remove(target);
        }
        for (int i = 0; replies != null && i < replies.size(); i++) {
            ((FontReply) replies.get(i)).accept(result);
        }
    }
}
