/*
 * Runs the comment and reply flow for health moments. The public entry points check their
 * arguments and then either confirm and delete the user's own reply or open a reply input dialog.
 * Text submitted in that dialog is posted to the caller-supplied save API. On success, a locally
 * built Comment is added to the CommentView. Deleting posts the message id to the delete API and,
 * on success, removes the reply at the caller's position. All UI feedback goes through toasts, and
 * for deletes also through the activity's loading indicator.
 */
package com.welrevel.znzi.business.moments.helper

import android.view.View
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.view.comment.CommentView
import com.welrevel.znzi.view.comment.data.Comment
import com.welrevel.znzi.view.comment.data.User
import com.welrevel.znzi.view.comment.dialog.ReplyInputDialog
import com.welrevel.znzi.view.comment.helper.IAutomaticPositioning
import com.welrevel.znzi.widget.CommonAlertDialog
import org.json.JSONObject
import java.util.UUID

/**
 * Stateless singleton, so every call passes in its own views, endpoints and ids.
 */
object CommentReplyLogic {

    /**
     *  设置回复动作
     */
    fun startReply(
        context: BaseActivity?,
        userId: String?,
        commentTargetId: String?,
        commentTargetChildId: String?,
        comment: Comment?,
        targetView: View?,
        commentView: CommentView?,
        position: Int,
        autoPosHelper: IAutomaticPositioning?,
        saveItemApi: String,
        delItemApi: String
    ) {
        // If any required reference is null, nothing happens and no message is shown;
        // autoPosHelper is optional.
        if (context != null && userId != null && commentTargetId != null  && commentTargetChildId != null && comment != null &&
            targetView != null && commentView != null) {
            // Sender is ME
            if (comment.sender?.id == userId) {
                // DELETE
                CommonAlertDialog(context).also {
                    it.setContent("确定要删除吗？")
                    it.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener{
                        // Only confirmation triggers the delete request; cancelling leaves the
                        // list untouched.
                        override fun SureClick() {
                            // delete reply
                            doDeleteReply(context, delItemApi, userId, commentView, comment.id, position)
                        }

                        override fun CancelClick() {

                        }
                    })
                    it.show()
                }
            } else {
                // REPLY
                doReply(context, userId, commentTargetId, commentTargetChildId, targetView, comment.sender,
                    true, autoPosHelper, commentView, saveItemApi
                )
            }
        }
    }

    /**
     *  设置评论动作
     */
    fun startComment(
        context: BaseActivity?,
        userId: String?,
        commentTargetId: String?,
        commentTargetChildId: String?,
        targetView: View?,
        commentView: CommentView?,
        receiver: User?,
        autoPosHelper: IAutomaticPositioning?,
        saveItemApi: String
    ) {
        // Unlike startReply, the receiver is supplied directly and doReply is called with isReply
        // false, which later maps to type "1".
        if (context != null && userId != null && commentTargetId != null && commentTargetChildId != null && receiver!= null
            && targetView != null && commentView != null) {
            // REPLY
            doReply(context, userId, commentTargetId, commentTargetChildId, targetView, receiver, false, autoPosHelper, commentView, saveItemApi)
        }
    }

    private fun doReply(
        context: BaseActivity,
        userId: String,
        commentId: String,
        targetId: String,
        targetView: View,
        receiver: User?,
        isReply: Boolean,
        autoPosHelper: IAutomaticPositioning?,
        commentView: CommentView,
        saveItemApi: String
    ) {
        // A null receiver means no dialog is shown. The draft cache key combines userId, targetId
        // and a fixed purpose string, so unfinished text is kept separately for each user and
        // target.
        receiver?.let {
            val dialog = ReplyInputDialog.newInstance(
                isReply,
                it,
                ReplyNotInputCompleteContentCacheHelper.getNotInputCompleteKey(userId, targetId, "purpose_id_health_moments")
            )
            // commentId, not targetId, is what gets posted as recordId once the user submits.
            dialog.setOnResult { content ->
                doHandleInput(context, userId, commentId, content, receiver, isReply, commentView, saveItemApi)
            }
            // A random tag gives each shown dialog its own tag in the fragment manager.
            dialog.show(context.supportFragmentManager, "ReplyInputDialog-${UUID.randomUUID()}")

            // Positioning is started after show so the helper can align the dialog with
            // targetView.
            if (autoPosHelper != null) {
                autoPosHelper.start(dialog, targetView)
            }
        }
    }

    private fun doHandleInput(
        context: BaseActivity,
        userId: String,
        commentId: String,
        content: String,
        receiver: User,
        isReply: Boolean,
        commentView: CommentView,
        saveItemApi: String
    ) {
        // Builds the reply shown locally from the id the server returns; the sender name comes
        // from GlobalApp rather than from the response.
        val successDo: (String) -> Unit = {
            val reply = Comment()
            reply.id = it
            reply.sender = User(userId, GlobalApp.getInstance().getNickName())
            reply.receiver = receiver
            reply.content = content
            reply.type = if(isReply) "0" else "1"
            commentView.addReply(reply)
        }

        // type is "0" for replies and "1" for top-level comments, matching the local Comment.type
        // above.
        val params = hashMapOf(
            "recordId" to commentId,
            "senderId" to userId,
            "receiverId" to CommonUtil.maybeEmpty(receiver.getId(), ""),
            "messageDesc" to content,
            "type" to (if(isReply) "0" else "1")
        )

        // No loading indicator is shown here; the dialog result simply triggers the post.
        MyOkHttp.get().postStandardJson(saveItemApi, params, object : MyJsonResponseHandler(){
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // The reply is only added when parse reports success, and its id is read from the
                // response's "data" field.
                response.parse(success = { _, _ ->
                    successDo(ResponseHelp.getStringOrNull(response, "data"))
                }, failed = { _, msg ->
                    ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                })
            }

            // On transport failure the list is not changed and a toast appears only if a message
            // exists.
            override fun onFailure(statusCode: Int, error_msg: String?) {
                if (error_msg != null) ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
            }
        })

    }

    /**
     * Public so callers can delete directly; startReply reaches it only after the confirmation
     * dialog.
     */
    fun doDeleteReply(
        context: BaseActivity,
        apiUrl: String,
        userId: String,
        commentView: CommentView?,
        id: String?,
        position: Int
    ) {
        if (commentView != null && id != null) {
            // Removes by the index the caller supplied, so that index must still match the reply
            // when the response arrives.
            val successDo = {
                commentView.removeAtReply(position)
            }

            // Every path through both callbacks dismisses this loading indicator again.
            context.showLoding()
            val params = hashMapOf(
                Content.userId to userId,
                "messageId" to id
            )

            MyOkHttp.get().postStandardJson(apiUrl, params, object : MyJsonResponseHandler(){
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    response.parse(success = { _, _ ->
                        successDo()
                    }, failed = { _, msg ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    })
                    // Runs after either parse branch, so a server-side failure also clears the
                    // loading state.
                    context.dismissLoding()
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    if (error_msg != null) ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                    context.dismissLoding()
                }
            })

        }
    }
}
