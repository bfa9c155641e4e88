package com.talnora.googlepay.bean;

/** Stand-in for the platform SDK's web-pay order (the game pays through Google only). */
public class WebOrderBean {
}
