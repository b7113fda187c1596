/*
 * Carries one detection callback's readings as plain data and computes nothing. Each indicator
 * field holds a ResutInfo or stays null when that indicator was never set, and the trailing String
 * fields hold text the device sends alongside. Every method either stores or returns one field.
 * The object is passed by reference: getters return the stored ResutInfo and setters keep the
 * caller's instance, so a ResutInfo changed after being set is also seen through this object. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding, removing or retyping a field changes that identifier.
 */
package com.dortano.multicriteriasdk.entity;

import java.io.Serializable;

/**
 * 检测指标结果：每个指标一个 ResutInfo（值 + 单位），字段名即回调 JSON 的键名；另有设备附带的个人信息文本。
 */
public class IndicatorResultsInfo implements Serializable {

    /**
     * Indicator fields start as null, and null stays distinct from a ResutInfo whose value is
     * empty. Readers can therefore tell an indicator the device never reported from an empty
     * reading, but they must check for null before using any of these.
     */
    private ResutInfo ACR;
    private ResutInfo BIL;
    private ResutInfo BLD;
    private ResutInfo BT;
    private ResutInfo BarometricPressure;
    /**
     * Stored apart from BloodMeasureLow. Nothing here checks that both are present or how their
     * values compare, so a callback may carry one without the other.
     */
    private ResutInfo BloodMeasureHigh;
    private ResutInfo BloodMeasureLow;
    private ResutInfo CHOL;
    private ResutInfo CR;
    private ResutInfo Ca;
    private ResutInfo Crea;
    private ResutInfo DATA500;
    private ResutInfo FER;
    private ResutInfo FEV1;
    private ResutInfo FVC;
    private ResutInfo GLU;
    private ResutInfo HDLC;
    private ResutInfo HbA1c;
    private ResutInfo Height;
    private ResutInfo KET;
    private ResutInfo LDLC;
    private ResutInfo LDLCHDLC;
    private ResutInfo MA;
    private ResutInfo MALB;
    private ResutInfo MEF25;
    private ResutInfo MEF50;
    private ResutInfo MEF75;
    private ResutInfo MMEF;
    private ResutInfo NIT;
    private ResutInfo NONHDLC;
    private ResutInfo P;
    private ResutInfo PEF;
    private ResutInfo PI;
    private ResutInfo PRO;
    private ResutInfo Plethysmogram;
    private ResutInfo Power;
    private ResutInfo Reserve;
    private ResutInfo Resistance;
    private ResutInfo RespiratoryRate;
    private ResutInfo SG;
    private ResutInfo SPO2;
    private ResutInfo Status;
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
    private ResutInfo Weight;
    private ResutInfo WeightG;
    private ResutInfo pH;
    /**
     * Text fields are plain Strings with setters only in this class. Even numeric-looking ones
     * such as age, length, num and sum are kept as text, so whoever reads them has to parse them
     * and handle null or malformed input.
     */
    private String address;
    private String age;
    private String birthday;
    private String channeling;
    /**
     * Identity text is kept as given and travels with the object whenever it is serialized,
     * together with every other field.
     */
    private String idCard;
    private String imei;
    private String length;
    private String name;
    private String num;
    private String protocolVersion;
    private String sex;
    private String sum;
    private String testNutritionalTime;
    private String type;

    /**
     * Returns the stored reference itself, not a copy, and null when the setter never ran. The
     * other indicator getters follow this same pattern.
     */
    public ResutInfo getACR() {
        return ACR;
    }

    /**
     * Keeps the caller's object rather than a copy, and passing null clears the indicator. Every
     * setter in this class behaves this way.
     */
    public void setACR(ResutInfo ACR) {
        this.ACR = ACR;
    }

    public ResutInfo getBIL() {
        return BIL;
    }

    public void setBIL(ResutInfo BIL) {
        this.BIL = BIL;
    }

    public ResutInfo getBLD() {
        return BLD;
    }

    public void setBLD(ResutInfo BLD) {
        this.BLD = BLD;
    }

    /**
     * Like several indicators below, this one has a setter but no getter in this class. Its value
     * is read back only through the field itself, for example by reflection-based serialization of
     * the fields.
     */
    public void setBT(ResutInfo BT) {
        this.BT = BT;
    }

    public void setBarometricPressure(ResutInfo BarometricPressure) {
        this.BarometricPressure = BarometricPressure;
    }

    public ResutInfo getBloodMeasureHigh() {
        return BloodMeasureHigh;
    }

    public void setBloodMeasureHigh(ResutInfo BloodMeasureHigh) {
        this.BloodMeasureHigh = BloodMeasureHigh;
    }

    public ResutInfo getBloodMeasureLow() {
        return BloodMeasureLow;
    }

    public void setBloodMeasureLow(ResutInfo BloodMeasureLow) {
        this.BloodMeasureLow = BloodMeasureLow;
    }

    public ResutInfo getCHOL() {
        return CHOL;
    }

    public void setCHOL(ResutInfo CHOL) {
        this.CHOL = CHOL;
    }

    public ResutInfo getCR() {
        return CR;
    }

    public void setCR(ResutInfo CR) {
        this.CR = CR;
    }

    public ResutInfo getCa() {
        return Ca;
    }

    public void setCa(ResutInfo Ca) {
        this.Ca = Ca;
    }

    public ResutInfo getCrea() {
        return Crea;
    }

    public void setCrea(ResutInfo Crea) {
        this.Crea = Crea;
    }

    public void setDATA500(ResutInfo DATA500) {
        this.DATA500 = DATA500;
    }

    public ResutInfo getFER() {
        return FER;
    }

    public void setFER(ResutInfo FER) {
        this.FER = FER;
    }

    public ResutInfo getFEV1() {
        return FEV1;
    }

    public void setFEV1(ResutInfo FEV1) {
        this.FEV1 = FEV1;
    }

    public ResutInfo getFVC() {
        return FVC;
    }

    public void setFVC(ResutInfo FVC) {
        this.FVC = FVC;
    }

    public ResutInfo getGLU() {
        return GLU;
    }

    public void setGLU(ResutInfo GLU) {
        this.GLU = GLU;
    }

    public ResutInfo getHDLC() {
        return HDLC;
    }

    public void setHDLC(ResutInfo HDLC) {
        this.HDLC = HDLC;
    }

    public ResutInfo getHbA1c() {
        return HbA1c;
    }

    public void setHbA1c(ResutInfo HbA1c) {
        this.HbA1c = HbA1c;
    }

    public ResutInfo getHeight() {
        return Height;
    }

    public void setHeight(ResutInfo Height) {
        this.Height = Height;
    }

    public ResutInfo getKET() {
        return KET;
    }

    public void setKET(ResutInfo KET) {
        this.KET = KET;
    }

    public ResutInfo getLDLC() {
        return LDLC;
    }

    public void setLDLC(ResutInfo LDLC) {
        this.LDLC = LDLC;
    }

    public ResutInfo getLDLCHDLC() {
        return LDLCHDLC;
    }

    public void setLDLCHDLC(ResutInfo LDLCHDLC) {
        this.LDLCHDLC = LDLCHDLC;
    }

    public ResutInfo getMA() {
        return MA;
    }

    public void setMA(ResutInfo MA) {
        this.MA = MA;
    }

    public ResutInfo getMALB() {
        return MALB;
    }

    public void setMALB(ResutInfo MALB) {
        this.MALB = MALB;
    }

    public void setMEF25(ResutInfo MEF25) {
        this.MEF25 = MEF25;
    }

    public void setMEF50(ResutInfo MEF50) {
        this.MEF50 = MEF50;
    }

    public void setMEF75(ResutInfo MEF75) {
        this.MEF75 = MEF75;
    }

    public void setMMEF(ResutInfo MMEF) {
        this.MMEF = MMEF;
    }

    public ResutInfo getNIT() {
        return NIT;
    }

    public void setNIT(ResutInfo NIT) {
        this.NIT = NIT;
    }

    public ResutInfo getNONHDLC() {
        return NONHDLC;
    }

    public void setNONHDLC(ResutInfo NONHDLC) {
        this.NONHDLC = NONHDLC;
    }

    public ResutInfo getP() {
        return P;
    }

    public void setP(ResutInfo P) {
        this.P = P;
    }

    public ResutInfo getPEF() {
        return PEF;
    }

    public void setPEF(ResutInfo PEF) {
        this.PEF = PEF;
    }

    public void setPI(ResutInfo PI) {
        this.PI = PI;
    }

    public ResutInfo getPRO() {
        return PRO;
    }

    public void setPRO(ResutInfo PRO) {
        this.PRO = PRO;
    }

    public void setPlethysmogram(ResutInfo Plethysmogram) {
        this.Plethysmogram = Plethysmogram;
    }

    public void setPower(ResutInfo Power) {
        this.Power = Power;
    }

    public void setReserve(ResutInfo Reserve) {
        this.Reserve = Reserve;
    }

    public void setResistance(ResutInfo Resistance) {
        this.Resistance = Resistance;
    }

    public void setRespiratoryRate(ResutInfo RespiratoryRate) {
        this.RespiratoryRate = RespiratoryRate;
    }

    public ResutInfo getSG() {
        return SG;
    }

    public void setSG(ResutInfo SG) {
        this.SG = SG;
    }

    public ResutInfo getSPO2() {
        return SPO2;
    }

    public void setSPO2(ResutInfo SPO2) {
        this.SPO2 = SPO2;
    }

    public void setStatus(ResutInfo Status) {
        this.Status = Status;
    }

    public ResutInfo getT() {
        return T;
    }

    public void setT(ResutInfo T) {
        this.T = T;
    }

    public ResutInfo getTCHDLC() {
        return TCHDLC;
    }

    public void setTCHDLC(ResutInfo TCHDLC) {
        this.TCHDLC = TCHDLC;
    }

    public ResutInfo getTG() {
        return TG;
    }

    public void setTG(ResutInfo TG) {
        this.TG = TG;
    }

    public ResutInfo getUA() {
        return UA;
    }

    public void setUA(ResutInfo UA) {
        this.UA = UA;
    }

    public ResutInfo getUCr() {
        return UCr;
    }

    public void setUCr(ResutInfo UCr) {
        this.UCr = UCr;
    }

    public ResutInfo getUGLU() {
        return UGLU;
    }

    public void setUGLU(ResutInfo UGLU) {
        this.UGLU = UGLU;
    }

    public ResutInfo getUKET() {
        return UKET;
    }

    public void setUKET(ResutInfo UKET) {
        this.UKET = UKET;
    }

    public ResutInfo getURO() {
        return URO;
    }

    public void setURO(ResutInfo URO) {
        this.URO = URO;
    }

    public ResutInfo getVC() {
        return VC;
    }

    public void setVC(ResutInfo VC) {
        this.VC = VC;
    }

    public ResutInfo getWBC() {
        return WBC;
    }

    public void setWBC(ResutInfo WBC) {
        this.WBC = WBC;
    }

    public ResutInfo getWeight() {
        return Weight;
    }

    public void setWeight(ResutInfo Weight) {
        this.Weight = Weight;
    }

    public void setWeightG(ResutInfo WeightG) {
        this.WeightG = WeightG;
    }

    /**
     * Spelled getpH, not getPH, because the accessor keeps the field's leading lowercase letter.
     * Callers and any name-based property mapping must use this exact spelling, and the same holds
     * for setpH.
     */
    public ResutInfo getpH() {
        return pH;
    }

    public void setpH(ResutInfo pH) {
        this.pH = pH;
    }

    /**
     * Stores the text as given. None of the personal-info setters trims input, checks its format
     * or rejects null.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChanneling(String channeling) {
        this.channeling = channeling;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setTestNutritionalTime(String testNutritionalTime) {
        this.testNutritionalTime = testNutritionalTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
