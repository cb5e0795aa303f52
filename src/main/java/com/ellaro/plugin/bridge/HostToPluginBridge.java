package com.ellaro.plugin.bridge;

/**
 * Plugin -> host: messages the channel plugin sends to the SDK.
 */
public interface HostToPluginBridge {
    void pluginMessage(Object msgJson);
}
