/*
 * A multi-role handler in which kind picks the behaviour and the single target field is cast to a
 * different type for each role. It reports failures to a FailureContext's reporter, routes
 * startSession and finishSession JS messages to a JsSessionService, and completes a
 * SettablePendingResult from an AsyncResult. With kind 4 it formats and compares AdData. Its
 * construct method builds objects with a reflective no-arg constructor when kind is 8, and
 * otherwise as empty EnumSets for a parameterized type. One constructor instead fills target with
 * an RC4 state table. Each entry point must be given the matching target type, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.app.UiModeManager;
import android.view.View;

import com.google.ads.interactivemedia.v3.impl.data.AdData;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadHandler implements FailureListener, MessageHandler, ResultListener, InstanceFactory {
    /**
     * 1 marks the RC4 table and 2 the state-holder constructor. 4 switches equals, hashCode and
     * toString to AdData handling, and 8 selects reflective construction; other values take the
     * default branches.
     */
    public final int kind;
    /**
     * Its runtime type depends on which interface method is called: a byte table, a
     * FailureContext, a JsSessionService, a SettablePendingResult, an AdData, a Constructor or a
     * Type.
     */
    public final Object target;

    /**
     * An empty key throws ArithmeticException from the modulo in the scheduling loop.
     */
    public PayloadHandler(byte[] key) {
        this.kind = 1;
        // Starts as the identity permutation. Entries 128 to 255 are stored as negative bytes, but
        // their bit patterns are unchanged.
        this.target = new byte[256];
        // The running second index of the schedule, kept within 0 to 255 by the mask.
        int kl = 0;
        for (int i = 0; i < 256; i++) {
            ((byte[]) target)[i] = (byte) i;
        }
        // RC4 key scheduling
        for (int i = 0; i < 256; i++) {
            byte[] state = (byte[]) target;
            byte a = state[i];
            // a and the key bytes are signed, and the 0xFF mask brings the sum back into 0 to 255.
            // For example, with kl 0, a 0 and key byte 0x90 (-112), the sum is -112 and the mask
            // gives 144.
            kl = (kl + a + key[i % key.length]) & 0xFF;
            state[i] = state[kl];
            // A swap only, so the table stays a permutation of all 256 byte values after every
            // step.
            state[kl] = a;
        }
    }

    @Override
    public final void reportFailure(Exception exception) {
        FailureContext context = (FailureContext) target;
        if (exception instanceof InterruptedException) {
            // Catching an InterruptedException leaves the thread's interrupt status cleared, so it
            // is set again before the failure is reported.
            Thread.currentThread().interrupt();
        }
        context.reporter.report(2025, -1L, exception);
    }

    @Override
    public final void handleMessage(JsMessage message) {
        JsSessionService service = (JsSessionService) target;
        // Expects JSON of the form {"method":..., "data":{"adSessionId":...}}. The id is read
        // before the method is checked, so a message without data fails even when its method would
        // be ignored.
        String json = message.text();
        try {
            JSONObject payload = new JSONObject(json);
            String method = payload.getString("method");
            String adSessionId = payload.getJSONObject("data").getString("adSessionId");
            // Only startSession and finishSession have any effect; every other method is dropped
            // silently.
            if (!method.equals("startSession")) {
                if (method.equals("finishSession")) {
                    HashMap sessions = service.sessions;
                    AdSession adSession = (AdSession) sessions.get(adSessionId);
                    // Finishing an unknown id does nothing. A known session is finished and then
                    // removed, so a repeated finishSession becomes a no-op.
                    if (adSession != null) {
                        adSession.finish();
                        sessions.remove(adSessionId);
                        return;
                    }
                    return;
                }
                return;
            }
          service.startSession(adSessionId);
          return;
        } catch (JSONException e) {
            // Malformed messages are logged and swallowed, so one bad message does not stop later
            // ones.
            ParserUtils.logError("Error parsing JS message in JavaScriptSessionService.", e);
            return;
        }
    }

    public final JSONObject outputDeviceInfo(View view) {
        JSONObject outputDeviceInfo = DeviceInfoFactory.create(0, 0, 0, 0);
        UiModeManager uiModeManager = AndroidCompat.uiModeManager;
        int currentModeType;
        int status = 2;
        // The status stays 2 unless a UiModeManager exists and reports mode type 4,
        // UI_MODE_TYPE_TELEVISION. On a television, televisionOutputStatus decides the result.
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            status = StringUtils.televisionOutputStatus;
        }
        // noOutputDevice is true only when the status is 1. The default of 2 gives false, and a
        // status of 0 throws before anything is written.
        int i = status - 1;
        if (status == 0) {
            throw null;
        }
        try {
            outputDeviceInfo.put("noOutputDevice", i == 0);
        } catch (JSONException e) {
            // If the put fails, the object is still returned, only without the noOutputDevice key.
            ParserUtils.logError("Error with setting output device status", e);
        }
        return outputDeviceInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 4:
                // With kind 4, equality is delegated to FilterUtils and null is never equal. Every
                // other kind uses identity.
                return obj != null ? FilterUtils.equal(this, obj) : false;
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final int hashCode() {
        // Switches on the same kind as equals, so instances that are equal always hash alike.
        switch (this.kind) {
            case 4:
                return HashSupport.compute(this);
            default:
                return super.hashCode();
        }
    }

    @Override
    public final void onResult(AsyncResult asyncResult) {
        PendingResult pendingResult = (SettablePendingResult) target;
        // Cancellation is checked first, so a cancelled result never sets a value. Success sets
        // the value, and a failure sets its exception; a failure without any exception goes to
        // HexFormatter.fail.
        if (asyncResult.cancelled) {
            pendingResult.cancel(false);
        } else if (asyncResult.isSuccess()) {
            pendingResult.set(asyncResult.getResult());
        } else {
            Exception error = asyncResult.getError();
            if (error != null) {
                pendingResult.setException(error);
            } else {
                HexFormatter.fail();
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 4:
                // Only kind 4 reaches this branch, and it requires an AdData target.
                AdData adData = (AdData) this.target;
                String adId = adData.adId();
                String creativeId = adData.creativeId();
                String creativeAdId = adData.creativeAdId();
                String title = adData.title();
                String description = adData.description();
                String contentType = adData.contentType();
                String adWrapperIds = String.valueOf(adData.adWrapperIds());
                String adWrapperSystems = String.valueOf(adData.adWrapperSystems());
                String adWrapperCreativeIds = String.valueOf(adData.adWrapperCreativeIds());
                String adSystem = adData.adSystem();
                String advertiserName = adData.advertiserName();
                String surveyUrl = adData.surveyUrl();
                String dealId = adData.dealId();
                Boolean linear = adData.linear();
                Boolean skippable = adData.skippable();
                // A null skippable prints false, null media sizes and bitrate print 0, and a null
                // duration prints 0.0. Other nullable values print as "null" through
                // String.valueOf.
                boolean isSkippable = false;
                if (skippable != null) {
                    isSkippable = skippable.booleanValue();
                }
                Integer width = adData.width();
                Integer height = adData.height();
                Integer vastMediaHeight = adData.vastMediaHeight();
                int mediaHeight = vastMediaHeight == null ? 0 : vastMediaHeight.intValue();
                Integer vastMediaWidth = adData.vastMediaWidth();
                int mediaWidth = vastMediaWidth == null ? 0 : vastMediaWidth.intValue();
                Integer vastMediaBitrate = adData.vastMediaBitrate();
                int mediaBitrate = vastMediaBitrate == null ? 0 : vastMediaBitrate.intValue();
                String traffickingParameters = adData.traffickingParameters();
                String clickThroughUrl = adData.clickThroughUrl();
                Double duration = adData.duration();
                double durationValue = duration == null ? 0.0d : duration.doubleValue();
                String adPodInfo = String.valueOf(adData.adPodInfo());
                String uiElements = String.valueOf(adData.uiElements());
                Boolean disableUi = adData.disableUi();
                Double skipTimeOffset = adData.skipTimeOffset();
                String companions = String.valueOf(adData.companions());
                String universalAdIds = String.valueOf(adData.universalAdIds());
                // The capacity is the sum of every value's length plus fixed amounts for the
                // labels. It is only a size hint, so any mismatch just makes the builder grow.
                StringBuilder sb = new StringBuilder(String.valueOf(adId).length() + 22 + String.valueOf(creativeId).length() + 15 + String.valueOf(creativeAdId).length() + 8 + String.valueOf(title).length() + 14 + String.valueOf(description).length() + 14 + String.valueOf(contentType).length() + 15 + adWrapperIds.length() + 19 + adWrapperSystems.length() + 23 + adWrapperCreativeIds.length() + 11 + String.valueOf(adSystem).length() + 17 + String.valueOf(advertiserName).length() + 12 + String.valueOf(surveyUrl).length() + 9 + String.valueOf(dealId).length() + 9 + String.valueOf(linear).length() + 12 + String.valueOf(isSkippable).length() + 8 + String.valueOf(width).length() + 9 + String.valueOf(height).length() + 18 + String.valueOf(mediaHeight).length() + 17 + String.valueOf(mediaWidth).length() + 19 + String.valueOf(mediaBitrate).length() + 24 + String.valueOf(traffickingParameters).length() + 18 + String.valueOf(clickThroughUrl).length() + 11 + String.valueOf(durationValue).length() + 12 + adPodInfo.length() + 13 + uiElements.length() + 12 + String.valueOf(disableUi).length() + 17 + String.valueOf(skipTimeOffset).length() + 13 + companions.length() + 17 + universalAdIds.length() + 1);
                sb.append("Ad [adId=");
                sb.append(adId);
                sb.append(", creativeId=");
                sb.append(creativeId);
                sb.append(", creativeAdId=");
                sb.append(creativeAdId);
                sb.append(", title=");
                sb.append(title);
                sb.append(", description=");
                sb.append(description);
                sb.append(", contentType=");
                sb.append(contentType);
                sb.append(", adWrapperIds=");
                sb.append(adWrapperIds);
                sb.append(", adWrapperSystems=");
                sb.append(adWrapperSystems);
                sb.append(", adWrapperCreativeIds=");
                sb.append(adWrapperCreativeIds);
                sb.append(", adSystem=");
                sb.append(adSystem);
                sb.append(", advertiserName=");
                sb.append(advertiserName);
                sb.append(", surveyUrl=");
                sb.append(surveyUrl);
                sb.append(", dealId=");
                sb.append(dealId);
                sb.append(", linear=");
                sb.append(linear);
                sb.append(", skippable=");
                sb.append(isSkippable);
                sb.append(", width=");
                sb.append(width);
                sb.append(", height=");
                sb.append(height);
                sb.append(", vastMediaHeight=");
                sb.append(mediaHeight);
                sb.append(", vastMediaWidth=");
                sb.append(mediaWidth);
                sb.append(", vastMediaBitrate=");
                sb.append(mediaBitrate);
                sb.append(", traffickingParameters=");
                sb.append(traffickingParameters);
                sb.append(", clickThroughUrl=");
                sb.append(clickThroughUrl);
                sb.append(", duration=");
                sb.append(durationValue);
                sb.append(", adPodInfo=");
                sb.append(adPodInfo);
                sb.append(", uiElements=");
                sb.append(uiElements);
                sb.append(", disableUi=");
                sb.append(disableUi);
                sb.append(", skipTimeOffset=");
                sb.append(skipTimeOffset);
                sb.append(", companions=");
                sb.append(companions);
                sb.append(", universalAdIds=");
                sb.append(universalAdIds);
                sb.append("]");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final Object construct() {
        switch (kind) {
            case 8:
                Object instance = null;
                try {
                    // A null argument array is treated by Constructor.newInstance as no arguments,
                    // so this calls the no-arg constructor.
                    instance = ((Constructor) target).newInstance(null);
                } catch (InstantiationException e) {
                    String describeConstructor = ReflectionUtils.describe((Constructor) target);
                    StringBuilder builder = new StringBuilder(describeConstructor.length() + 44);
                    builder.append("Failed to invoke constructor '");
                    builder.append(describeConstructor);
                    builder.append("' with no args");
                    throw new RuntimeException(builder.toString(), e);
                } catch (InvocationTargetException e) {
                    String describeConstructor = ReflectionUtils.describe((Constructor) target);
                    StringBuilder builder = new StringBuilder(describeConstructor.length() + 44);
                    builder.append("Failed to invoke constructor '");
                    builder.append(describeConstructor);
                    builder.append("' with no args");
                    throw new RuntimeException(builder.toString(), e.getCause());
                } catch (IllegalAccessException e) {
                    ReflectionAccessor accessor = ReflectionUtils.ACCESSOR;
                    AnalyticsPayload.warn("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
                return instance;
            default:
                // Any kind other than 8 expects a Type. For example, EnumSet<Color> yields
                // Color.class and an empty EnumSet, while a raw EnumSet throws TypeException.
                Type type = (Type) target;
                if (!(type instanceof ParameterizedType)) {
                    String typeName = String.valueOf(type);
                    StringBuilder builder = new StringBuilder(typeName.length() + 21);
                    builder.append("Invalid EnumSet type: ");
                    builder.append(typeName);
                    throw new TypeException(builder.toString());
                }
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A wildcard or type variable argument such as EnumSet<T> is not a Class and is
                // rejected. A Class that is not an enum makes EnumSet.noneOf throw
                // ClassCastException.
                if (!(elementType instanceof Class)) {
                    String typeName = String.valueOf(type);
                    StringBuilder builder = new StringBuilder(typeName.length() + 21);
                    builder.append("Invalid EnumSet type: ");
                    builder.append(typeName);
                    throw new TypeException(builder.toString());
                }
                return EnumSet.noneOf((Class) elementType);
        }
    }

    public PayloadHandler(ConfigHolder holder, StateHolder state) {
        // Stores only the state as target, with kind 2.
        this.kind = 2;
        this.target = state;
    }

    /**
     * A general constructor. The caller must choose a target whose type matches both the kind and
     * the interface method that will be used.
     */
    public PayloadHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
