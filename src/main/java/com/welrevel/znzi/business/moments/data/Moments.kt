/*
 * Holds one post in the moments feed, filled from JSON by Gson and passed between Android
 * components as a Parcelable. itemType picks one of two list layouts from the type code. isLike
 * checks the current user's id against the likes list, and getImageUrls flattens images to URL
 * strings. writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order. Images, link and likes each carry a 0/1 presence flag before their data, while comments,
 * being non-null, carries only its size.
 */
package com.welrevel.znzi.business.moments.data

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.view.comment.data.Comment
import com.welrevel.znzi.view.comment.data.User

/**
 * SerializedName maps server keys onto renamed properties, and keys without it must match the
 * property name exactly. createFromParcel passes arguments by position in this constructor order,
 * so a new field must be added in both places.
 */
class Moments(
    var id: String? = null,
    var type: String? = null,
    @SerializedName("updateDate")
    var date: String? = null,
    @SerializedName("updateBy")
    var userId: String? = null,
    @SerializedName("headImg")
    var userAvatar: String? = null,
    var userName: String? = null,
    @SerializedName("describe")
    var subtitle: String? = null,
    @SerializedName("context")
    var content: String? = null,
    @SerializedName("imgList")
    var images: List<Image>? = null,
    var link: Link? = null,
    @SerializedName("circleGreats")
    var likes: List<User>? = null,
    @SerializedName("circleMessages")
    var comments: ArrayList<Comment> = ArrayList(),
    //健康人像
    val aiHealthDesc: String? = null,
    val aiScore: String? = null,
    //每日报告
    val zrl: String? = null,//摄入能量/摄水/蛋白质
    val dbz: String? = null,//同期/同期对比
    val zf: String? = null,//总评分
    val ts: String? = null,//健康建议
    var pffx: String? = null,//评分解析
    //分析报告
    val aiAnalysis: String? = null,
    val suggest: String? = null,
    val zhfx: String? = null,
) : MultiItemEntity, Parcelable {
    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always starts collapsed.
     */
    var isExpanded: Boolean = false

    /**
     * Null images gives null, and an image with a null url becomes an empty string, so two images
     * with one missing url give ["a", ""].
     */
    fun getImageUrls(): List<String>? {
        return this.images?.map { it.url?:"" }
    }

    /**
     * Recomputed on each read by scanning likes for the GlobalApp user id; false when likes is
     * null, empty or lacks that user.
     */
    val isLike: Boolean
        get() {
            val user =
                likes?.find { user -> user.userId == GlobalApp.getInstance().userid }
            return user != null
        }

    /**
     * The eight listed share codes map to ITEM_TYPE_LINK and any other type to ITEM_TYPE_IMAGE.
     */
    override val itemType: Int get() {
        val isOther: Boolean =
            (type == ShareType.STEP.code || type == ShareType.HEALTH_PORTRAIT.code
                    || type == ShareType.HEALTH_ACTIVITY.code || type == ShareType.DAY_REPORT.code || type == ShareType.M_7_REPORT.code || type == ShareType.M_30_REPORT.code || type == ShareType.M_90_REPORT.code
                    || type == ShareType.M_180_REPORT.code)
        return if (isOther) ITEM_TYPE_LINK else ITEM_TYPE_IMAGE
    }

    /**
     * Eight header strings come first, then images, link, likes and comments, then ten report
     * strings. Moving any write without the matching read shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(date)
        parcel.writeString(userId)
        parcel.writeString(userAvatar)
        parcel.writeString(userName)
        parcel.writeString(subtitle)
        parcel.writeString(content)

        // 处理 images 字段
        if (images == null) {
            parcel.writeInt(0)  // images 为 null
        } else {
            parcel.writeInt(1)  // images 不为 null
            parcel.writeInt(images!!.size)  // 写入 images 列表的大小
            for (image in images!!) {
                image.writeToParcel(parcel, flags)  // 写入每个 Image 对象
            }
        }

        // 处理 link 字段
        if (link == null) {
            parcel.writeInt(0)  // link 为 null
        } else {
            parcel.writeInt(1)  // link 不为 null
            link?.writeToParcel(parcel, flags)
        }

        // 处理 likes 字段
        if (likes == null) {
            parcel.writeInt(0)  // likes 为 null
        } else {
            parcel.writeInt(1)  // likes 不为 null
            parcel.writeInt(likes!!.size)  // 写入 likes 列表的大小
            for (like in likes!!) {
                like.writeToParcel(parcel, flags)  // 写入每个 User 对象
            }
        }

        // No presence flag here, so an empty list writes 0 and reads back as an empty list, not
        // null.
        parcel.writeInt(comments.size)
        comments.forEach { comment ->
            comment.writeToParcel(parcel, flags)  // 写入每个 Comment 对象
        }
        parcel.writeString(aiHealthDesc)
        parcel.writeString(aiScore)
        parcel.writeString(zrl)
        parcel.writeString(dbz)
        parcel.writeString(zf)
        parcel.writeString(ts)
        parcel.writeString(pffx)
        parcel.writeString(aiAnalysis)
        parcel.writeString(suggest)
        parcel.writeString(zhfx)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The two ids itemType returns, so the multi-item adapter can choose a layout for each
         * post.
         */
        const val ITEM_TYPE_IMAGE: Int = 0X601
        const val ITEM_TYPE_LINK: Int = 0X602

        @JvmField
        val CREATOR: Parcelable.Creator<Moments> = Creator()
    }

    class Creator : Parcelable.Creator<Moments> {
        override fun createFromParcel(parcel: Parcel): Moments {
            val id = parcel.readString()
            val type = parcel.readString()
            val date = parcel.readString()
            val userId = parcel.readString()
            val userAvatar = parcel.readString()
            val userName = parcel.readString()
            val subtitle = parcel.readString()
            val content = parcel.readString()

            // 处理 images 字段
            val images = if (parcel.readInt() == 0) {
                null  // images 为 null
            } else {
                val imageListSize = parcel.readInt()
                val imageList = ArrayList<Image>(imageListSize)
                for (i in 0 until imageListSize) {
                    val image = Image.CREATOR.createFromParcel(parcel)
                    imageList.add(image)
                }
                imageList
            }

            // 处理 link 字段
            val link = if (parcel.readInt() == 0) {
                null  // link 为 null
            } else {
                Link.CREATOR.createFromParcel(parcel)
            }

            // 处理 likes 字段
            val likes = if (parcel.readInt() == 0) {
                null  // likes 为 null
            } else {
                val likeListSize = parcel.readInt()
                val likeList = ArrayList<User>(likeListSize)
                for (i in 0 until likeListSize) {
                    val user = User.CREATOR.createFromParcel(parcel)
                    likeList.add(user)
                }
                likeList
            }

            // Read with no preceding flag, matching the writer.
            val commentsSize = parcel.readInt()
            val comments = ArrayList<Comment>(commentsSize).apply {
                repeat(commentsSize) {
                    add(Comment.CREATOR.createFromParcel(parcel))
                }
            }
            val aiHealthDesc = parcel.readString()
            val aiScore = parcel.readString()
            val zrl = parcel.readString()
            val dbz = parcel.readString()
            val zf = parcel.readString()
            val ts = parcel.readString()
            val pffx = parcel.readString()
            val aiAnalysis = parcel.readString()
            val suggest = parcel.readString()
            val zhfx = parcel.readString()
            // isExpanded is not restored and keeps its default.
            return Moments(
                id, type, date, userId, userAvatar, userName, subtitle, content, images, link,
                likes, comments, aiHealthDesc, aiScore, zrl, dbz, zf, ts, pffx,
                aiAnalysis, suggest, zhfx
            )
        }

        override fun newArray(size: Int): Array<Moments?> {
            return arrayOfNulls(size)
        }
    }

}
