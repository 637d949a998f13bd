package com.lw.commonsdk.models;

/**
 * Dial information for the watch face screen, which declares one but does not read it yet.
 */
public class DialInfoModel {
}
