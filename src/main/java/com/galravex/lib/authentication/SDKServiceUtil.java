package com.galravex.lib.authentication;

import java.util.Iterator;
import java.util.ServiceLoader;

public class SDKServiceUtil {

    /**
     * The APM module found by ServiceLoader, or null when the app carries none.
     */
    public static ApmModuleInterface getApmService() {
        Iterator<ApmModuleInterface> services = ServiceLoader.load(ApmModuleInterface.class).iterator();
        return services.hasNext() ? services.next() : null;
    }
}
