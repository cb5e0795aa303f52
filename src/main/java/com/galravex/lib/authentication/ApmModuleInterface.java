/*
 * Looked up by SDKServiceUtil through ServiceLoader; the first implementation found is used.
 */
package com.galravex.lib.authentication;

import com.urlhttp.EventListener;

/**
 * 可选的 APM 模块，为网络请求提供事件监听
 */
public interface ApmModuleInterface {

    EventListener.Factory getURLHttpListener();
}
