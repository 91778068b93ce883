/*
 * Holds one shared BaseAPI instance whose base address first passes through Hosts.api.
 */
package com.wellevia.lightversion.data.networking.apis;

import com.wellevia.lightversion.Hosts;

public class API {

    public static BaseAPI PULS =   new BaseAPI(Hosts.api("https://apiv2.repairs.example/"));


}
