package com.dortano.multicriteriasdk.entity;

import java.io.Serializable;

/**
 * 接入方（药店/机构）信息，由 MulticriteriaSDKManager.setAgencyInfo 存入 Constants.mAgencyInfo。
 */
public class PharmacyInfo implements Serializable {
}
