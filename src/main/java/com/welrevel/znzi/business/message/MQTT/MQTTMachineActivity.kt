/*
 * Shows the MQTT message list held by GlobalApp and keeps it live through MQTTService. onCreate
 * starts the service with the user id, and onResume binds to it. On connection, the activity hands
 * the service a callback that flags handled entries in the shared list and refreshes the adapter
 * on each incoming message. Tapping an item child publishes a handled notice for that driver,
 * releases the binding and opens LiveExceptionOperateActivity; onResume binds again on return, and
 * onDestroy unbinds and stops the service.
 */
package com.welrevel.znzi.business.message.MQTT

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.view.DispatcherCaptain.LiveExceptionOperateActivity
import com.welrevel.znzi.business.message.bean.MQTTMsgBean
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.view.ScrollTextView

/**
 * Description: Mqtt消息列表
 */
class MQTTMachineActivity : BaseActivity() {
    /**
     * userId
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) {
        GlobalApp.getInstance().userid
    }
    private lateinit var startIntent: Intent
    /**
     * Set in onServiceConnected and null until the service connects, so an item tap before then
     * skips the publish but still opens the next screen.
     */
    private var myBinder: MQTTService.MyBinder? = null
    /**
     * Records whether bindService succeeded, so unbindService is only called for a live binding.
     */
    private var isBound = false
    private val pageTitle: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        intent.getStringExtra(Content.tittle).orEmpty()
    }
    /**
     * The adapter is built over this list, so changes made to its entries (such as setGQ below)
     * show after notifyDataSetChanged.
     */
    private val mDataList: MutableList<MQTTMsgBean>
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                GlobalApp.getInstance().getmDataList()
            }
    internal val mAdapter: MQTTMessageAdapter
        by lazy(LazyThreadSafetyMode.NONE) {
            MQTTMessageAdapter(mDataList).apply {
                setOnItemChildClickListener { adapter, view, position ->
                    //点击立即处理，发送一条处理消息给后台
                    if (myBinder != null) {
                        // Publishes msgType 5 to the topic sign/ followed by the tapped entry's
                        // driverId, e.g. driverId D gives sign/D.
                        myBinder!!.publish(
                            "{\"msgType\":\"5\"}",
                            "sign/" + mDataList[position].data.driverId
                        )
                    }
                    // Releases the binding before leaving this screen; onResume binds again when
                    // the user returns.
                    if (connection != null && isBound) {
                        unbindService(connection)
                        isBound = false
                    }
                    LiveExceptionOperateActivity.start(
                        this@MQTTMachineActivity,
                        data[position].data.driverId,
                        data[position].data.date
                    )
                }
            }
        }

    companion object {
        fun start(aty: Activity) {
            aty.startActivity(SimpleIntent.createIntent(aty, MQTTMachineActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // startIntent is lateinit and onResume binds with it, so it must be created here first.
        startConnectService()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mqtt_machine_list)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        mImmersionBar.titleBar(toolbar)
            .fitsSystemWindows(true)
            .init()
    }

    private fun startConnectService() {
        startIntent = Intent(this, MQTTService::class.java)
        startIntent.putExtra(Content.userId, userId)
        startService(startIntent)
    }

    override fun initView() {
        super.initView()
        findViewById<ScrollTextView>(R.id.centerText).text = pageTitle
        initRecycleView()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener() { finish() }
    }


    private fun initRecycleView() {
        findViewById<RecyclerView>(R.id.list).layoutManager =
            object : LinearLayoutManager(this) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }.apply {
                orientation = LinearLayoutManager.VERTICAL
                stackFromEnd = false
            }
        findViewById<RecyclerView>(R.id.list).adapter = mAdapter
    }


    override fun onResume() {
        super.onResume()
        findViewById<RecyclerView>(R.id.list)?.scrollToPosition(mAdapter?.itemCount ?: 0)
        // Binds on every resume; BIND_AUTO_CREATE creates the service if it is not already
        // running.
        isBound = bindService(startIntent, connection, Context.BIND_AUTO_CREATE)
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.list)?.scrollToPosition(mAdapter.itemCount)
        }
    }

    private val connection: ServiceConnection? = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // 连接成功，设置消息回调
            myBinder = service as MQTTService.MyBinder
            myBinder!!.myService.setIGetMessageCallBack(object : IGetMessageCallBack {
                override fun setMessage(message: String?) {
                    // The message must be JSON that Gson can map to MQTTMsgBean; its data.driverId
                    // and msgType drive the matching below.
                    val data = Gson().fromJson(message, MQTTMsgBean::class.java)
                    val messages = GlobalApp.getInstance().getmDataList()
                    //消息已处理功能
                    for (bean in messages) {
                        // A stored msgType 1 entry is flagged when a msgType 6 arrives for the
                        // same driver, e.g. stored (1, driver A) plus incoming (6, driver A) calls
                        // setGQ(true), while incoming (5, A) or (6, B) changes nothing; the
                        // incoming message itself is not added here.
                        if (bean.data.driverId == data.data.driverId && bean.msgType == "1" && data.msgType == "6") {
                            bean.data.setGQ(true)
                        }
                    }
                    // 更新视图
                    mAdapter.notifyDataSetChanged()
                    // 滚动到最后一条
                    findViewById<RecyclerView>(R.id.list)?.scrollToPosition(mAdapter.itemCount)
                }

                override fun pageFinish() {
                    // Lets the service close this screen.
                    finish()
                }
            })
        }

        override fun onServiceDisconnected(name: ComponentName) {
            //断开连接时
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds only if still bound, then stops the service started in onCreate.
        if (connection != null && isBound) {
            unbindService(connection!!)
            isBound = false
        }
        stopService(Intent(this, MQTTService::class.java))
    }

}
