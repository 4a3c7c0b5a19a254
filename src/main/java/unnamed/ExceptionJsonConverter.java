/*
 * Flattens a throwable and its cause chain into a JSON object of playback diagnostic fields.
 * toErrorJson first walks the chain once into a list, capped at MAX_CAUSE_DEPTH and stopped at the
 * first repeated instance. Each field is then filled by scanning that list with firstOfType or the
 * has* helpers, so the outermost matching cause wins. Suppressed exceptions are gathered
 * separately and searched only for provisioning details. formatIsoTimestamp stands apart and
 * renders epoch milliseconds as a UTC timestamp.
 */
package unnamed;

import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.os.Build;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts playback Throwables and their cause chains into a bounded JSON diagnostics object.
 */
public final class ExceptionJsonConverter {

  /**
   * Bounds the chain walk, so even a very long cause chain yields at most 12 entries in
   * exceptionTypes and is scanned at most 12 times per field.
   */
  private static final int MAX_CAUSE_DEPTH = 12;
  // Fallback error code; it matches the same [a-z0-9_]{1,80} pattern that reported codes must match.
  private static final String FALLBACK_ERROR_CODE = "android_operation_failed";

  public static JSONObject toErrorJson(Throwable cause) {
    try {
      List<Throwable> causes = new ArrayList<>();
      Throwable current = cause;
      // The identity check ends cycles: if A's cause is B and B's cause is A, the list stops at
      // [A, B] instead of looping until the depth cap.
      while (current != null && causes.size() < MAX_CAUSE_DEPTH) {
        if (containsIdentity(causes, current)) {
          break;
        }
        causes.add(current);
        current = current.getCause();
      }

      // Only the first PlaybackError supplies the code, and no later one is tried. A null code, or
      // one failing the pattern (uppercase, a space, or more than 80 characters), falls back to
      // FALLBACK_ERROR_CODE.
      PlaybackError playbackError = firstOfType(causes, PlaybackError.class);
      String errorCode = playbackError == null ? null : playbackError.errorCode;
      if (errorCode != null && !Pattern.compile("[a-z0-9_]{1,80}").matcher(errorCode).matches()) {
        errorCode = null;
      }
      if (errorCode == null) {
        errorCode = FALLBACK_ERROR_CODE;
      }

      JSONObject json = new JSONObject()
          .put("errorCode", errorCode)
          .put("exceptionTypes", new JSONArray(collectTypes(causes)));

      // PlaybackFailure takes precedence for media3ErrorCode wherever it sits in the chain,
      // because the DrmSessionException branch below only fills the key when it is still absent.
      PlaybackFailure playbackFailure = firstOfType(causes, PlaybackFailure.class);
      if (playbackFailure != null) {
        json.put("media3ErrorCode", playbackFailure.errorCode);
      }

      HttpStatusException httpStatusException = firstOfType(causes, HttpStatusException.class);
      if (httpStatusException != null) {
        json.put("httpStatus", httpStatusException.responseCode);
      }

      // This flag can also be set by the MediaDrmStateException branch below; writing true twice
      // leaves the same result.
      if (hasOfflineLicenseCode(causes)) {
        json.put("offlineLicenseRecoveryRequired", true);
      }

      DrmSessionException drmSessionException = firstOfType(causes, DrmSessionException.class);
      if (drmSessionException != null && !json.has("media3ErrorCode")) {
        json.put("media3ErrorCode", drmSessionException.errorCode);
      }

      MediaCodec.CryptoException cryptoException =
          firstOfType(causes, MediaCodec.CryptoException.class);
      if (cryptoException != null) {
        json.put("cryptoErrorCode", cryptoException.getErrorCode());
      }

      // At most four suppressed exceptions are taken from each cause.
      List<Throwable> suppressedCauses = new ArrayList<>();
      // Only getSuppressed of the chain entries is read, so causes of suppressed exceptions are
      // never walked. For example, 6 suppressed exceptions on one cause contribute the first 4.
      for (Throwable causeInChain : causes) {
        Throwable[] suppressed = causeInChain.getSuppressed();
        int count = Math.min(suppressed.length, 4);
        for (int idx = 0; idx < count; idx++) {
          suppressedCauses.add(suppressed[idx]);
        }
      }
      ProvisioningException provisioningException =
          firstOfType(suppressedCauses, ProvisioningException.class);
      if (provisioningException != null) {
        json.put("provisioningRoute", provisioningException.route)
            .put("provisioningFailure", provisioningException.failure)
            .put("provisioningElapsedMs",
                ObjectUtils.coerceAtMost(provisioningException.elapsedMs, 300_000L));
        if (provisioningException.httpStatus != null) {
          json.put("provisioningHttpStatus", provisioningException.httpStatus.intValue());
        }
      }

      if (hasDeniedByServer(causes)) {
        json.put("drmServerDenied", true);
      }

      MediaDrm.MediaDrmStateException mediaDrmStateException =
          firstOfType(causes, MediaDrm.MediaDrmStateException.class);
      if (mediaDrmStateException != null) {
        // diagnosticInfo is emitted only when it is 1 to 120 characters of letters, digits,
        // underscore, dot or hyphen; anything else, including an empty string, is left out.
        String diagnosticInfo = mediaDrmStateException.getDiagnosticInfo();
        if (Pattern.compile("[A-Za-z0-9_.-]{1,120}").matcher(diagnosticInfo).matches()) {
          json.put("diagnosticInfo", mediaDrmStateException.getDiagnosticInfo());
        }
        // MediaDrmStateException.getErrorCode exists only from API 31, so the code check is
        // skipped on older devices.
        if (Build.VERSION.SDK_INT >= 31 && mediaDrmStateException.getErrorCode() == 21) {
          json.put("offlineLicenseRecoveryRequired", true);
        }
      }

      // The first numeric "CDM error" code found in a cause message wins.
      Number cdmErrorCode = null;
      for (Throwable causeInChain : causes) {
        // Matches text such as "CDM error: -2" or "cdm error 42" and captures the signed digits. A
        // cause whose message has no such number leaves parsed null, and the loop moves on to the
        // next cause.
        Pattern pattern = Pattern.compile("CDM error:?\\s*(-?\\d+)",
            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        String message = causeInChain.getMessage();
        if (message == null) {
          message = "";
        }
        Matcher matcher = pattern.matcher(message);
        Owner match = matcher.find(0) ? new Owner(matcher, message) : null;
        String digits;
        Number parsed;
        if (match != null
            && (digits = match.groupValues().get(1)) != null) {
          parsed = NumberUtils.parseIntOrNull(digits);
        } else {
          parsed = null;
        }
        if (parsed != null) {
          cdmErrorCode = parsed;
          break;
        }
      }
      if (cdmErrorCode != null) {
        json.put("cdmErrorCode", cdmErrorCode.intValue());
      }

      // For each cause, keeps at most its first 3 frames from the player package, Media3 or
      // android.media, each formatted as Class.method:line.
      List<String> frames = new ArrayList<>();
      for (Throwable causeInChain : causes) {
        StackTraceElement[] stack = causeInChain.getStackTrace();
        List<StackTraceElement> filtered = new ArrayList<>();
        for (StackTraceElement element : stack) {
          String className = element.getClassName();
          if (className.startsWith("com.example.player.")
              || className.startsWith("androidx.media3.")
              || className.startsWith("android.media.")) {
            filtered.add(element);
          }
        }
        int limit = Math.min(filtered.size(), 3);
        List<StackTraceElement> toTake = filtered.subList(0, limit);
        List<String> formatted = new ArrayList<>(toTake.size());
        for (StackTraceElement element : toTake) {
          formatted.add(element.getClassName() + "." + element.getMethodName()
              + ":" + element.getLineNumber());
        }
        frames.addAll(formatted);
      }
      // LinkedHashSet drops repeated frames and keeps first-seen order, then the list is cut to 8.
      // For example, 4 causes with 3 frames each give 12 strings; 2 duplicates leave 10, and the
      // first 8 are kept.
      List<String> uniqueFrames = ListUtils.distinct(new LinkedHashSet<>(frames));
      List<String> frameSubList = uniqueFrames.subList(0, Math.min(uniqueFrames.size(), 8));
      json.put("frames", new JSONArray(frameSubList));
      return json;
    } catch (JSONException e) {
      // The checked JSONException escapes unwrapped through the generic rethrow, even though
      // toErrorJson declares no checked exception.
      throw ExceptionJsonConverter.<RuntimeException>rethrow(e);
    }
  }

  /**
   * Produces millisecond precision with a literal Z, for example 0 gives
   * "1970-01-01T00:00:00.000Z". A new formatter is built on every call, so no SimpleDateFormat
   * instance is shared between threads.
   */
  public static String formatIsoTimestamp(long epochMs) {
    Object clock = TimeDefaults.instance;
    DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
    return fmt.format(new Date(epochMs));
  }

  /**
   * Compares by reference rather than equals, so two distinct but equal throwables are both
   * recorded.
   */
  private static boolean containsIdentity(List<Throwable> causes, Throwable candidate) {
    for (Throwable existing : causes) {
      if (existing == candidate) {
        return true;
      }
    }
    return false;
  }

  private static boolean hasOfflineLicenseCode(List<Throwable> causes) {
    for (Throwable causeInChain : causes) {
      if (causeInChain instanceof OfflineLicenseException) {
        return true;
      }
    }
    return false;
  }

  private static boolean hasDeniedByServer(List<Throwable> causes) {
    for (Throwable causeInChain : causes) {
      if (causeInChain instanceof DeniedByServerException) {
        return true;
      }
    }
    return false;
  }

  // Returns the first element of the given type, or null when there is none.
  private static <T> T firstOfType(List<Throwable> source, Class<T> type) {
    // Collects every match and then takes the first, so the result is the outermost cause of that
    // type.
    List<Object> matches = new ArrayList<>();
    for (Throwable throwable : source) {
      if (type.isInstance(throwable)) {
        matches.add(throwable);
      }
    }
    return type.cast(ListUtils.firstOrNull(matches));
  }

  private static List<String> collectTypes(List<Throwable> causes) {
    // One name per cause, in chain order from the outermost throwable inward.
    List<String> types = new ArrayList<>(causes.size());
    for (Throwable causeInChain : causes) {
      types.add(NetUtils.truncate(120, causeInChain.getClass().getName()));
    }
    return types;
  }

  // Rethrows a checked exception without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Because T is erased, the unchecked cast compiles to nothing and the original throwable
    // propagates as is. The RuntimeException return type only lets callers write "throw
    // rethrow(e)".
    throw (T) thrown;
  }
}
