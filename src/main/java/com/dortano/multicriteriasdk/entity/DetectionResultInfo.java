/*
 * Bean whose field names are the indicator codes themselves, so serializing it yields an object
 * keyed by those codes. It has only setters, so it is filled and then serialized and is never read
 * field by field in this class. Fields left unset stay null, which keeps unmeasured indicators out
 * of the output only if the serializer omits nulls. Renaming a field, or changing its letter case,
 * changes the key it produces.
 */
package com.dortano.multicriteriasdk.entity;

/**
 * 上传检测记录时的指标表（indexMap）：只带已测得的指标，键名为指标代码。
 */
public class DetectionResultInfo {

    /**
     * Each slot holds one ResutInfo or null, and calling a setter again replaces the earlier value
     * instead of merging with it.
     */
    private ResutInfo ACR;
    private ResutInfo BIL;
    private ResutInfo BLD;
    private ResutInfo BP;
    private ResutInfo CHOL;
    private ResutInfo CR;
    /**
     * The mixed case (Ca) is part of the key, so it must not be changed to CA.
     */
    private ResutInfo Ca;
    private ResutInfo Crea;
    private ResutInfo FER;
    private ResutInfo FEV1;
    private ResutInfo FVC;
    private ResutInfo GLU;
    private ResutInfo HDLC;
    private ResutInfo HEIGHT;
    /**
     * HbA1c keeps its mixed case in the key for the same reason.
     */
    private ResutInfo HbA1c;
    private ResutInfo KET;
    private ResutInfo LDLC;
    private ResutInfo LDLCHDLC;
    private ResutInfo MA;
    private ResutInfo MALB;
    private ResutInfo NIT;
    private ResutInfo NONHDLC;
    private ResutInfo P;
    private ResutInfo PEF;
    private ResutInfo PRO;
    private ResutInfo SG;
    private ResutInfo SPO2;
    private ResutInfo T;
    private ResutInfo TCHDLC;
    private ResutInfo TG;
    private ResutInfo UA;
    private ResutInfo UCr;
    private ResutInfo UGLU;
    private ResutInfo UKET;
    private ResutInfo URO;
    private ResutInfo VC;
    private ResutInfo WBC;
    private ResutInfo WEIGHT;
    /**
     * The field name pH, with its lower-case p, is the key; its setter is named setpH to match.
     */
    private ResutInfo pH;

    public void setACR(ResutInfo ACR) {
        this.ACR = ACR;
    }

    public void setBIL(ResutInfo BIL) {
        this.BIL = BIL;
    }

    public void setBLD(ResutInfo BLD) {
        this.BLD = BLD;
    }

    public void setBP(ResutInfo BP) {
        this.BP = BP;
    }

    public void setCHOL(ResutInfo CHOL) {
        this.CHOL = CHOL;
    }

    public void setCR(ResutInfo CR) {
        this.CR = CR;
    }

    public void setCa(ResutInfo Ca) {
        this.Ca = Ca;
    }

    public void setCrea(ResutInfo Crea) {
        this.Crea = Crea;
    }

    public void setFER(ResutInfo FER) {
        this.FER = FER;
    }

    public void setFEV1(ResutInfo FEV1) {
        this.FEV1 = FEV1;
    }

    public void setFVC(ResutInfo FVC) {
        this.FVC = FVC;
    }

    public void setGLU(ResutInfo GLU) {
        this.GLU = GLU;
    }

    public void setHDLC(ResutInfo HDLC) {
        this.HDLC = HDLC;
    }

    public void setHEIGHT(ResutInfo HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public void setHbA1c(ResutInfo HbA1c) {
        this.HbA1c = HbA1c;
    }

    public void setKET(ResutInfo KET) {
        this.KET = KET;
    }

    public void setLDLC(ResutInfo LDLC) {
        this.LDLC = LDLC;
    }

    public void setLDLCHDLC(ResutInfo LDLCHDLC) {
        this.LDLCHDLC = LDLCHDLC;
    }

    public void setMA(ResutInfo MA) {
        this.MA = MA;
    }

    public void setMALB(ResutInfo MALB) {
        this.MALB = MALB;
    }

    public void setNIT(ResutInfo NIT) {
        this.NIT = NIT;
    }

    public void setNONHDLC(ResutInfo NONHDLC) {
        this.NONHDLC = NONHDLC;
    }

    public void setP(ResutInfo P) {
        this.P = P;
    }

    public void setPEF(ResutInfo PEF) {
        this.PEF = PEF;
    }

    public void setPRO(ResutInfo PRO) {
        this.PRO = PRO;
    }

    public void setSG(ResutInfo SG) {
        this.SG = SG;
    }

    public void setSPO2(ResutInfo SPO2) {
        this.SPO2 = SPO2;
    }

    public void setT(ResutInfo T) {
        this.T = T;
    }

    public void setTCHDLC(ResutInfo TCHDLC) {
        this.TCHDLC = TCHDLC;
    }

    public void setTG(ResutInfo TG) {
        this.TG = TG;
    }

    public void setUA(ResutInfo UA) {
        this.UA = UA;
    }

    public void setUCr(ResutInfo UCr) {
        this.UCr = UCr;
    }

    public void setUGLU(ResutInfo UGLU) {
        this.UGLU = UGLU;
    }

    public void setUKET(ResutInfo UKET) {
        this.UKET = UKET;
    }

    public void setURO(ResutInfo URO) {
        this.URO = URO;
    }

    public void setVC(ResutInfo VC) {
        this.VC = VC;
    }

    public void setWBC(ResutInfo WBC) {
        this.WBC = WBC;
    }

    public void setWEIGHT(ResutInfo WEIGHT) {
        this.WEIGHT = WEIGHT;
    }

    public void setpH(ResutInfo pH) {
        this.pH = pH;
    }
}
