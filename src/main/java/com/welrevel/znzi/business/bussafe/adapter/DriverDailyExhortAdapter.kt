/*
 * Binds a list of FangYiModel rows to a RecyclerView, and model.type picks one of three layouts: a
 * temperature field for "2", a bus-number row for "bus_number", and a two-option choice for any
 * other value. The host reads results back from the adapter's public state. mTiWen holds the typed
 * temperature and inputBusNumber holds the number returned by BusNumberInputDialog. mCanEdit
 * controls every edit path. Each holder attaches its click listeners once in init and finds its
 * row through adapterPosition. A choice change runs only after a confirmation dialog, then calls
 * model.reserveValue() and rebinds that row.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.bussafe.bean.FangYiModel
import com.welrevel.znzi.business.bussafe.dialog.BusNumberInputDialog
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.widget.CommonAlertDialog

/**
 * 质控提醒
 */
class DriverDailyExhortAdapter(
    private val mData: List<FangYiModel>,
    private val baseActivity: BaseActivity) : RecyclerView.Adapter<DriverDailyExhortAdapter.InnerViewHolder>() {
    /**
     * When false, the temperature field binds disabled and every click handler returns at once;
     * bound rows are not rebound when this changes, so set it before binding.
     */
    var mCanEdit = false
    /**
     * Trimmed text of the last edited temperature field, null until the user types; all editable
     * rows write to this one field.
     */
    var mTiWen:String? = null
    /**
     * 录入后的车牌号
     */
    var inputBusNumber:String? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recycleview_item_driver_daily_exhort, parent, false)
        return InnerViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Holders are recycled across row types, so each branch sets the visibility of the blocks it
     * uses rather than relying on layout defaults.
     */
    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val model = mData[position]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tvDes).text = model.desc
        //体温录入
        if (model.type == "2") {
            // Visibility is set on the field's parent container, so parent is cast to View to
            // reach it.
            itemView.findViewById<EditText>(R.id.tvWenDu).parent.run {
                this as View
            }.visibility =  View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvShowBusNumber).parent.run {
                this as View
            }.visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.llChooseSum).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
            // Input is allowed only when the row has no stored value and editing is on; a row that
            // already has a value shows it read-only.
            if(model.value.isNullOrEmpty() && mCanEdit) {
                itemView.findViewById<EditText>(R.id.tvWenDu).isEnabled = true
                itemView.findViewById<EditText>(R.id.tvWenDu).addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Whitespace is trimmed, so typing " 36.5 " stores "36.5".
                        mTiWen = s.toString().trim()
                    }
                })
            } else {
                itemView.findViewById<EditText>(R.id.tvWenDu).isEnabled = false
                itemView.findViewById<EditText>(R.id.tvWenDu).setText(model.value)
            }


        }
        else if (model.type == "bus_number"){
            // This branch always sets the plate text from model.value; whether its container shows
            // depends on Utils.isBusRole().
            itemView.findViewById<EditText>(R.id.tvWenDu) .parent.run {
                this as View
            }.visibility =  View.GONE
            itemView.findViewById<LinearLayout>(R.id.llChooseSum).visibility = View.GONE
            //赋值
            itemView.findViewById<TextView>(R.id.tvShowBusNumber).text = model.value
            if (Utils.isBusRole()){
                //录入车牌号（干部端显示）
                itemView.findViewById<TextView>(R.id.tvShowBusNumber).parent.run {
                    this as View
                }.visibility = View.VISIBLE
                itemView.findViewById<RelativeLayout>(R.id.rl_carNum) .parent.run {
                    this as View
                }.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
            }else{
                
                // When Utils.isBusRole() is false, the rl_carNum container and the description are
                // hidden.
                itemView.findViewById<RelativeLayout>(R.id.rl_carNum) .parent.run {
                    this as View
                }.visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
            }

        } else {
            // Any other type is drawn as a two-option choice; the temperature and bus-number
            // blocks are hidden.
            itemView.findViewById<EditText>(R.id.tvWenDu).parent.run {
                this as View
            }.visibility =  View.GONE
            itemView.findViewById<TextView>(R.id.tvShowBusNumber).parent.run {
                this as View
            }.visibility = View.GONE
            //录入车牌号（干部端显示）
            itemView.findViewById<RelativeLayout>(R.id.rl_carNum) .parent.run {
                this as View
            }.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.llChooseSum).visibility = View.VISIBLE
            // Only "1" selects the first option; any other value, including null, selects the
            // second. For example, "0" gives ivChoose un_choose_1 and ivUnChoose choose_1.
            val isChecked =  "1" == model.value
            itemView.findViewById<ImageView>(R.id.ivChoose).let {
                if (isChecked)
                    it.setImageResource(R.drawable.choose_1)
                else
                    it.setImageResource(R.drawable.un_choose_1)
            }
            itemView.findViewById<ImageView>(R.id.ivUnChoose).let {
                if (isChecked)
                    it.setImageResource(R.drawable.un_choose_1)
                else
                    it.setImageResource(R.drawable.choose_1)
            }
        }
    }

    /**
     * Listeners are set once per holder, so they read mData[adapterPosition] at click time and
     * never capture a bound model.
     */
    inner class InnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<LinearLayout>(R.id.llChoose).setOnClickListener {
                if (!mCanEdit) return@setOnClickListener
                val model = mData[adapterPosition]
                // A tap acts only when it would change the current value; tapping the option that
                // is already selected does nothing. After confirmation, reserveValue() is applied
                // and the row rebinds to redraw its icons.
                if ("0" == model.value) {
                    showDialog {
                        model.reserveValue()
                        notifyItemChanged(adapterPosition)
                    }
                }
            }
            itemView.findViewById<LinearLayout>(R.id.llUnChoose).setOnClickListener {
                if (!mCanEdit) return@setOnClickListener
                val model = mData[adapterPosition]
                // Mirrors the llChoose handler: it acts only when the value is "1".
                if ("1" == model.value) {
                    showDialog {
                        model.reserveValue()
                        notifyItemChanged(adapterPosition)
                    }
                }
            }
            itemView.findViewById<TextView>(R.id.tvShowBusNumber).parent.run {
                this as View
            }.setOnClickListener {
                if (!mCanEdit) return@setOnClickListener
                //录入车牌号
                BusNumberInputDialog.newInstance(itemView.findViewById<TextView>(R.id.tvShowBusNumber).text.toString()){
                    inputBusNumber = it
                    itemView.findViewById<TextView>(R.id.tvShowBusNumber).text = it
                }.show((itemView.context as BaseActivity).supportFragmentManager, "BusNumberInputDialog-101")
            }

        }

        /**
         * onOk runs only when the user confirms, and cancelling does nothing. The message text
         * passes through Utils.replaceUserRole before display.
         */
        private fun showDialog(onOk: () -> Unit) {
            val dialog = CommonAlertDialog(baseActivity)
            dialog.setContent(Utils.replaceUserRole("您修改了防疫状态，出车存在很大风险。如果确认修改。您的状态会发送给车队管理。请尽快联系现场值班员处理。"))
            dialog.setOk("仍然修改")
            dialog.setCancel("取消修改")
            dialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                override fun SureClick() {
                    onOk.invoke()
                }

                override fun CancelClick() {
                }
            })
            dialog.show()
        }
    }
}
