// Stand-in for the IMA SDK's custom-UI config value (only held by CustomUi).
package com.google.ads.interactivemedia.v3.impl.data.customui;

public final class UiConfigImpl {
}
