package com.wellevia.lightversion.data.networking.apis;

public class API {

    /**
     * Single shared BaseAPI; every service created from it uses this base URL.
     */
    public static BaseAPI PULS =   new BaseAPI("https://apiv2.repairs.example/");


}
