/*
 * Service whose onCreate adds nothing beyond what BaseService already does.
 */
package com.daldevio.app;

import base.BaseService;

public class DelegationService extends BaseService {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
