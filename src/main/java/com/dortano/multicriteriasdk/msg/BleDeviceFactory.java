/*
 * Picks, from a device's data protocol code, the DeviceAdapter.Factory that knows how to talk to
 * that device over BLE. The static method make switches on the code string and passes the same
 * BleCenterManager and SNDevice to the matching factory's static create. It returns whatever that
 * factory builds. Several codes can map to one factory, and a code with no case ends the lookup
 * with an EasyBleException rather than a null result.
 */
package com.dortano.multicriteriasdk.msg;

import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DeviceAdapter;
import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.ailikang.AiLiKangThermometerFactory;
import com.dortano.multicriteriasdk.msg.anwen.AnWenAirFactory;
import com.dortano.multicriteriasdk.msg.cardiocbek.CardioCbekFactory;
import com.dortano.multicriteriasdk.msg.eaka.EA12Factory;
import com.dortano.multicriteriasdk.msg.emp.EmpUiFactory;
import com.dortano.multicriteriasdk.msg.goldaq.GoldAqFactory;
import com.dortano.multicriteriasdk.msg.goldaqair.GoldAqAirFactory;
import com.dortano.multicriteriasdk.msg.hpalc.HpalcFactory;
import com.dortano.multicriteriasdk.msg.hxj.HxjFactory;
import com.dortano.multicriteriasdk.msg.lefohengqi.LeFoHengQiWeightFactory;
import com.dortano.multicriteriasdk.msg.maibobo.MaiboboFactory;
import com.dortano.multicriteriasdk.msg.medxing.MedxingFactory;
import com.dortano.multicriteriasdk.msg.medxing.MedxingThermometerFactory;
import com.dortano.multicriteriasdk.msg.pch.PchFactory;
import com.dortano.multicriteriasdk.msg.printer.PrinterMgFactory;
import com.dortano.multicriteriasdk.msg.spo.KangTaiSpOFactory;
import com.dortano.multicriteriasdk.msg.sxl.SlxFactory;
import com.dortano.multicriteriasdk.msg.ug_11.UG_11Factory;
import com.dortano.multicriteriasdk.msg.weight.ShangHeDeviceFatory;
import com.dortano.multicriteriasdk.msg.weight.WeightFactory;
import com.dortano.multicriteriasdk.msg.weight.YunKangBaoFactory;
import com.dortano.multicriteriasdk.msg.wlone.WlOneFactory;
import com.dortano.multicriteriasdk.msg.yobekan.YoBeKanFactory;
import com.dortano.multicriteriasdk.msg.yukang.YuKangFactory;
import com.dortano.multicriteriasdk.msg.zhenrui.ZhenRuiFactory;
import com.dortano.multicriteriasdk.urion.UrionFactory;

/**
 * Holds no state between calls, so make can be called for any number of devices in any order.
 */
public class BleDeviceFactory {


    /**
     * Returns a new factory for snDevice or throws; this method never returns null. Matching is
     * exact, case-sensitive string equality, so a code that differs only in letter case or has
     * stray spaces falls to the default branch. A null protocol code makes the String switch throw
     * NullPointerException before any case is tried. Supporting a new device type means adding a
     * case whose string equals the code exactly.
     */
    public static DeviceAdapter.Factory make(BleCenterManager bleCenterManager, SNDevice snDevice) throws EasyBleException {
        switch (snDevice.getDataProtocolCode()) {
            case "adv_weight_scale":
                return WeightFactory.create(bleCenterManager, snDevice);
            case "sino_body_scale_ble":
                return LeFoHengQiWeightFactory.create(bleCenterManager, snDevice);
            case "shanghe_height_weight_ble":
                return ShangHeDeviceFatory.create(bleCenterManager, snDevice);
            case "maibobo_BPG_ble":
                return MaiboboFactory.create(bleCenterManager, snDevice);
            case "CMS50D_oximeter_ble":
                return KangTaiSpOFactory.create(bleCenterManager, snDevice);
            case "yobekan_oximeter_ble":
                return YoBeKanFactory.create(bleCenterManager, snDevice);
            case "hxj_spirometer_ble":
                return HxjFactory.create(bleCenterManager, snDevice);
            // Two protocol codes share this case: the first label has no body and falls into the
            // second, so both kinds of device get the same factory.
            case "gold_aq_air_ble":
            case "jin_wen_air_ble":
                return GoldAqAirFactory.create(bleCenterManager, snDevice);
            case "safe_aq_air_ble":
                return AnWenAirFactory.create(bleCenterManager, snDevice);
            case "AET_exergen_ble":
                return AiLiKangThermometerFactory.create(bleCenterManager, snDevice);
            case "Cardio_Chek_ble":
                return CardioCbekFactory.create(bleCenterManager, snDevice);
            case "emp_ui_ble":
                return EmpUiFactory.create(bleCenterManager, snDevice);
            case "medxing_oximeter_ble":
                return MedxingFactory.create(bleCenterManager, snDevice);
            case "ea_ka_ble":
                return EA12Factory.create(bleCenterManager, snDevice);
            case "Gprinter_printer_ble":
                return PrinterMgFactory.create(bleCenterManager, snDevice);
            case "medxing_IRT_ble":
                return MedxingThermometerFactory.create(bleCenterManager, snDevice);
            case "slx_120_ble":
                return SlxFactory.create(bleCenterManager, snDevice);
            case "gold_aq_ble":
                return GoldAqFactory.create(bleCenterManager, snDevice);
            case "true_metrix_air_ble":
                return ZhenRuiFactory.create(bleCenterManager, snDevice);
            case "one_test_BPG_ble":
                return YuKangFactory.create(bleCenterManager, snDevice);
            case "wl_one_general_ble":
                return WlOneFactory.create(bleCenterManager, snDevice);
            // Same pattern as above: both model codes go to one factory, which receives the same
            // two arguments for either.
            case "pch_100_ble":
            case "pch_50_ble":
                return PchFactory.create(bleCenterManager, snDevice);
            case "ug_11_ble":
                 return UG_11Factory.create(bleCenterManager, snDevice);
            case "urion_BPG_ble":
                return UrionFactory.create(bleCenterManager, snDevice);
            case "sino_standard_ble_01":
                     return HpalcFactory.create(bleCenterManager, snDevice);
            case "runcobo_height_weight_ble":
                return YunKangBaoFactory.create(bleCenterManager, snDevice);
            // The fixed text is joined straight to the device name with no separator, so a device
            // named "X" yields "...SNDeviceX"; the message shows the name, not the unmatched code.
            default:
                throw new EasyBleException("can't make such SNDevice" + snDevice.getName());
        }

    }
}
