/*
 * Collects command codes as String constants; interface fields are implicitly public static final,
 * so the values are compile-time constants inlined into using classes, which must be recompiled
 * when one changes.
 */
package com.vellario.wear.sdk.parse;

/**
 * All values are distinct, so a received code maps back to at most one constant.
 */
public interface AtCmd {
    String AT_CMD_READ_DEVICE_VERSION = "GSV";
    String AT_CMD_READ_BATTERY = "GBS";
    String AT_CMD_SET_SMI = "SMI";
    String AT_CMD_READ_GPV = "GPV";
    String AT_CMD_GRH = "GRH";
    String AT_CMD_MTU = "MTU";
    String AT_CMD_MTV = "MTV";
    String AT_CMD_CHD = "CHD";
    String AT_CMD_STU = "STU";
    String AT_CMD_CSC = "CSC";
    String AT_CMD_ETM = "ETM";
    String AT_CMD_CDC = "CDC";
    String AT_CMD_CPM = "CPM";
    /**
     * Named set and read pairs differ only in their first letter, S for set and G for read, as
     * with SUT and GUT here, STZ and GTZ, and SBT and GBT.
     */
    String AT_CMD_SET_TIME = "SUT";
    String AT_CMD_READ_TIME = "GUT";
    String AT_CMD_SET_TIMEZONE = "STZ";
    String AT_CMD_READ_TIMEZONE = "GTZ";
    String AT_CMD_FSS = "FSS";
    String AT_CMD_SPS = "SPS";
    String AT_CMD_RES = "RES";
    String AT_CMD_CLS = "CLS";
    String AT_CMD_ERR = "ERR";
    String AT_CMD_NRS = "NRS";
    String AT_CMD_RST = "RST";
    String AT_CMD_OFF = "OFF";
    String AT_CMD_BDQ = "BDQ";
    String AT_CMD_CWS = "CWS";
    String AT_CMD_ESS = "ESS";
    String AT_CMD_CVS = "CVS";
    String AT_CMD_JMP = "JMP";
    String AT_CMD_PCC = "PCC";
    String AT_CMD_MCS = "MCS";
    String AT_CMD_GPS = "GPS";
    String AT_CMD_DCC = "DCC";
    String AT_CMD_BDC = "BDC";
    String AT_CMD_CCS = "CCS";
    String AT_CMD_CFD = "CFD";
    String AT_CMD_GET_SCREEN_KEEP = "GBT";
    String AT_CMD_SET_SCREEN_KEEP = "SBT";
    String AT_CMD_SET_LANG = "SLG";
    String AT_CMD_OTA = "OTA";
    String AT_CMD_TFD = "TFD";
    String AT_CMD_TFP = "TFP";
    String AT_CMD_CLU = "CLU";
    String AT_CMD_TTP = "TTP";
    String AT_CMD_DFP = "DFP";
    String AT_CMD_SET_SFP = "SFP";
    String AT_CMD_SWF = "SWF";
    String AT_CMD_SUM = "SUM";
    String AT_CMD_SET_TIME_MODEL = "SHM";
    String AT_CMD_SUI = "SUI";
    String AT_CMD_GAI = "GAI";
    String AT_CMD_SET_UNIT = "SDU";
    String AT_CMD_ICF = "ICF";
    String AT_CMD_AUT = "AUT";
    String AT_CMD_ICM = "ICM";
    /**
     * The only value that is not three uppercase letters: it has ten characters including a space.
     */
    String AT_PARA = "INVAL PARA";
    String AT_CMD_GUV = "GUV";
}
