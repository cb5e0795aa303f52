/*
 * Passes each message a plugin sends over the host bridge on to ChannelSDKUtil.pluginMessage
 * unchanged; initSDK gives an instance to the plugin launch parameters.
 */
package com.ellaro.lib;

import com.ellaro.lib.channel.ChannelSDKUtil;
import com.ellaro.plugin.bridge.HostToPluginBridge;

class HostBridgeAdapter implements HostToPluginBridge {
    final SDKGYLNManager manager;

    HostBridgeAdapter(SDKGYLNManager manager) {
        this.manager = manager;
    }

    @Override
    public void pluginMessage(Object msgJson) {
        ChannelSDKUtil.pluginMessage(msgJson);
    }
}
