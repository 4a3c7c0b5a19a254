/*
 * Creates typefaces for font resources and caches the results. The static block picks one platform
 * implementation by SDK level. createFromResources handles provider fonts by preferring an
 * installed system family, or else fetching through FontFetcher either blocking (optionally with a
 * timeout) or asynchronously with deduplicated pending replies. File-based families go through
 * impl. Any non-null typeface reaching the end of the method is stored in typefaceCache under
 * createCacheKey.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TypefaceCompat {
  public static final SimpleLruCache typefaceCache;
  public static ObjectUtils impl;

  static {
    int sdkInt = Build.VERSION.SDK_INT;
    // Checks run from the highest level down, so each device gets the first matching branch. On 24
    // and 25 the Api24 implementation is used only when its reflected method was found; otherwise
    // a warning is logged and the legacy one is used.
    if (sdkInt >= 29) {
      impl = new TypefaceImplApi29();
    } else if (sdkInt >= 28) {
      impl = new TypefaceCompatApi21();
    } else if (sdkInt >= 26) {
      impl = new TypefaceCompatBase();
    } else if (sdkInt >= 24) {
      Method method = TypefaceImplApi24.reflectedMethod;
      if (method == null) {
        Log.w("TypefaceCompatApi24Impl", "Unable to collect necessary private methods."
            + "Fallback to legacy implementation.");
      }
      if (method != null) {
        impl = new TypefaceImplApi24();
      } else {
        impl = new TypefaceImplLegacy();
      }
    } else {
      impl = new TypefaceImplLegacy();
    }
    typefaceCache = new SimpleLruCache(16);
  }

  public static Typeface createFromResources(Context context, FontEntry fontInfo,
      Resources resources, int id, String path, int ttcIndex, int style,
      SessionParser fontCallback, boolean isBlocking) {
    Typeface fontCompat;
    if (fontInfo instanceof ProviderFontEntry) {
      ProviderFontEntry providerEntry = (ProviderFontEntry) fontInfo;
      Typeface typeface;
      String familyName = providerEntry.systemFontFamilyName;
      if (familyName == null || familyName.isEmpty()) {
        typeface = null;
      } else {
        Typeface systemTypeface = Typeface.create(familyName, 0);
        Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
        // Typeface.create falls back to the default typeface for an unknown family, so equality
        // with the default is treated as "not installed".
        if (systemTypeface == null || systemTypeface.equals(defaultTypeface)) {
          typeface = null;
        } else {
          typeface = systemTypeface;
        }
      }
      // An installed system font is returned directly and is not cached.
      if (typeface != null) {
        if (fontCallback != null) {
          new Handler(Looper.getMainLooper()).post(new CallbackRunnable(fontCallback, 26, typeface));
        }
        return typeface;
      }
      // When blocking is requested, the entry's fetchStrategy decides; otherwise the load is
      // synchronous only when no callback is given. A timeout of -1 means wait without a limit.
      boolean synchronous = isBlocking ? providerEntry.fetchStrategy == 0 : fontCallback == null;
      int timeout = isBlocking ? providerEntry.timeout : -1;
      Handler handler = new Handler(Looper.getMainLooper());
      CallbackHolder callbackHolder = new CallbackHolder(21, false);
      callbackHolder.callback = fontCallback;
      FontQuery request = providerEntry.request;
      Owner replyTarget = new Owner(callbackHolder, handler, 6, false);
      if (synchronous) {
        // The key is the request identifier, a hyphen and the style, so each style of one font has
        // its own FontFetcher cache entry.
        String key = request.identifier + "-" + style;
        fontCompat = (Typeface) FontFetcher.cache.get(key);
        if (fontCompat != null) {
          // Even a cache hit delivers the typeface to the callback through a handler post.
          handler.post(new ResultRunnable(callbackHolder, 1, fontCompat));
        } else if (timeout == -1) {
          FontResult futureValue = FontFetcher.getFontSync(key, context, request, style);
          replyTarget.deliverResult(futureValue);
          fontCompat = futureValue.typeface;
        } else {
          FontLoadTask callable = new FontLoadTask(key, context, request, style, 0);
          try {
            Future future = FontFetcher.executor.submit(callable);
            Object value;
            try {
              value = future.get(timeout, TimeUnit.MILLISECONDS);
            } catch (ExecutionException e) {
              throw new RuntimeException(e);
            } catch (TimeoutException e) {
              // A timeout is turned into InterruptedException so that the same catch posts failure
              // code -3, leaving fontCompat null and nothing cached.
              throw new InterruptedException("timeout");
            }
            FontResult result = (FontResult) value;
            replyTarget.deliverResult(result);
            fontCompat = result.typeface;
          } catch (InterruptedException e) {
            replyTarget.handler.post(new FailureRunnable(
                replyTarget.callback,
                -3
            ));
          }
        }
      } else {
        String key = request.identifier + "-" + style;
        fontCompat = (Typeface) FontFetcher.cache.get(key);
        if (fontCompat != null) {
          handler.post(new ResultRunnable(callbackHolder, 1, fontCompat));
        } else {
          // Only the first requester for a key starts a load; later ones append their reply to the
          // pending list. The task's completion reply carries only the key, and it is used to
          // reach every reply queued under that key.
          FontReply reply = new FontReply(0, replyTarget);
          synchronized (FontFetcher.lock) {
            PendingMap pendingReplies = FontFetcher.pendingReplies;
            ArrayList replies = (ArrayList) pendingReplies.get(key);
            // A request for this key is already running; wait for its result.
            if (replies != null) {
              replies.add(reply);
              // fontCompat is still null here, so this caller gets null and its result arrives
              // only through the queued reply.
              return fontCompat;
            }
            ArrayList newReplies = new ArrayList();
            newReplies.add(reply);
            pendingReplies.put(key, newReplies);
          }
          FontLoadTask callable = new FontLoadTask(key, context, request, style, 1);
          ThreadPoolExecutor executor = FontFetcher.executor;
          FontReply completionReply = new FontReply(1, key);
          // Results are posted to the calling thread's looper when it has one, and to the main
          // looper otherwise.
          Handler replyHandler = Looper.myLooper() == null
              ? new Handler(Looper.getMainLooper()) : new Handler();
          CallableRunner runner = new CallableRunner();
          runner.callable = callable;
          runner.consumer = completionReply;
          runner.handler = replyHandler;
          executor.execute(runner);
        }
      }
    } else {
      fontCompat = impl.createFromFamily(context, (FontFilesEntry) fontInfo, resources, style);
      // Success is posted to the main thread, while failure calls notifyFailed directly on the
      // current thread.
      if (fontCallback != null) {
        if (fontCompat != null) {
          new Handler(Looper.getMainLooper()).post(new CallbackRunnable(fontCallback, 26, fontCompat));
        } else {
          fontCallback.notifyFailed();
        }
      }
    }
    // The asynchronous and failed paths leave fontCompat null, so only typefaces already in hand
    // are cached.
    if (fontCompat != null) {
      typefaceCache.put(createCacheKey(resources, id, path, ttcIndex, style), fontCompat);
    }
    return fontCompat;
  }

  /**
   * Joins package, path, ttcIndex, id and style with hyphens. For example, package p, path a.ttf,
   * ttcIndex 0, id 7 and style 1 give "p-a.ttf-0-7-1".
   */
  public static String createCacheKey(Resources resources, int id, String path, int ttcIndex,
      int style) {
    StringBuilder sb = new StringBuilder();
    sb.append(resources.getResourcePackageName(id));
    sb.append("-");
    sb.append(path);
    sb.append("-");
    sb.append(ttcIndex);
    sb.append("-");
    sb.append(id);
    sb.append("-");
    sb.append(style);
    return sb.toString();
  }
}
