package com.chat.base.common;

import service.ServiceCenterCallback;

/**
 * The shared model the service-center screen loads its entries through; the last loaded entity
 * stays in model.serviceCenter.
 */
public final class ServiceCenterLoader {
    public static final ServiceCenterLoader INSTANCE = new ServiceCenterLoader();

    public final AppCommonModel model = new AppCommonModel();

    private ServiceCenterLoader() {
    }

    public void load(ServiceCenterCallback callback) {
        model.loadServiceCenter(callback);
    }
}
