package com.pro.vento.model;

/**
 * Payload type of ApiInterface.getHomeData. Nothing in the app reads it, so it declares no fields.
 */
public class HomeModel {
}
