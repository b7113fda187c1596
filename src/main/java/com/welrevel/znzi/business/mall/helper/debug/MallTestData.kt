/*
 * Builds fixed and partly random sample data for the mall screens: products, a product-detail
 * page, addresses, cart rows, orders and logistics entries. Except for the banner list, each
 * member is a computed property. Its getter builds a new list on every read, so random fields
 * change between reads. The detail page and the orders draw on other members. The choose section
 * reads the address list, and each order calls the private order-product getter again. No member
 * depends on the order in which the others are read.
 */
package com.welrevel.znzi.business.mall.helper.debug

import com.welrevel.znzi.business.mall.cart.data.CartProduct
import com.welrevel.znzi.business.mall.order.data.Logistics
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.business.mall.product.data.Address
import com.welrevel.znzi.business.mall.product.data.Indemnification
import com.welrevel.znzi.business.mall.product.data.ProductBanner
import com.welrevel.znzi.business.mall.product.data.ProductChoose
import com.welrevel.znzi.business.mall.product.data.ProductDetails
import com.welrevel.znzi.business.mall.product.data.ProductInfo
import com.welrevel.znzi.business.mall.product.data.ProductIntroduce
import com.welrevel.znzi.business.mall.product.data.VideoPictureBannerData

/**
 * @Description Mall模块测试数据
 */
object MallTestData {

    /**
     * Created once, when the object is initialised, unlike the getters below, so every read
     * returns the same mutable list. The detail-page banner in simpleProductDetails is given this
     * list. Only the first entry fills the second argument and uses 257 as its last argument. The
     * five picture entries leave the second argument empty, carry a label in the third and use
     * 258.
     */
    val videoPictureDataList2 = mutableListOf(
        VideoPictureBannerData(
            "http://mall.example:18778/imageService/imgFile/good/video/1001_0_01.mp4",
            "http://mall.example:18778/imageService/imgFile/good/img/1001_1_01.jpg",
            "",
            257
        ),
        VideoPictureBannerData(
            "http://mall.example:18778/imageService/imgFile/good/img/1001_1_01.jpg",
            "",
            "图片",
            258
        ),
        VideoPictureBannerData(
            "http://mall.example:18778/imageService/imgFile/good/img/1001_1_02.jpg",
            "",
            "图片",
            258
        ),
        VideoPictureBannerData(
            "http://mall.example:18778/imageService/imgFile/good/img/1001_1_03.jpg",
            "",
            "图片",
            258
        ),
        VideoPictureBannerData(
            "http://mall.example:18778/imageService/imgFile/good/img/1001_1_04.jpg",
            "",
            "图片",
            258
        ),
        VideoPictureBannerData(
            "http://mall.example:18778/imageService/imgFile/good/img/1001_1_05.jpg",
            "",
            "图片",
            258
        ),
    )

    /**
     * Has no backing field, so each access runs the getter and builds eleven new ProductInfo
     * objects.
     */
    val simpleProductList: List<ProductInfo>
        get() = mutableListOf<ProductInfo>().also {
            for (i in 0..10) {
                it.add(ProductInfo().also {
                    // Only id varies: i * 100 gives "0", "100", up to "1000", and every other
                    // field is the same in all eleven entries.
                    it.id = "${i * 100}"
                    it.name = "固本堂睡眠安神套餐"
                    it.type = "枣仁丸+酸枣仁膏+茯苓百合茶"
                    it.slogan = "躺下就是深度睡眠"
                    it.price = "109"
                    it.preferentialDesc = "赠送109积分"
                    it.smallImage = "http://mall.example:18778/imageService/imgFile/good/img/gbt_01_1001_icon_big.jpg"
                })
            }
        }

    /**
     * Returns one mixed list typed as ProductDetails, so the banner, info, choose and introduce
     * objects are all ProductDetails subtypes. The order of the adds sets the order readers
     * receive them in: banner, summary info, choose section, then eight introduce pictures, eleven
     * items in total.
     */
    val simpleProductDetails: List<ProductDetails>
        get() = mutableListOf<ProductDetails>().also {
            it.add(
                ProductBanner().also {
                    it.bannerList = videoPictureDataList2
                }
            )

            it.add(
                ProductInfo().also { product ->
                    product.name = "固本堂阿胶糕即食纯补手工女阿胶固元膏补品礼盒块官方旗舰店正品"
                    product.type = ""
                    // Here price is a range string rather than a single number, unlike the child
                    // variants below, and type is left empty.
                    product.price = "¥199-399"
                    product.preferentialDesc = "购买赠送积分"
                }
            )

            it.add(
                ProductChoose().also { chooseSummary ->
                    chooseSummary.address = simpleAddressList[0]
                    // Three variants with ids "1001" to "1003"; price and the point text rise
                    // together: 199, 299, 399.
                    chooseSummary.childProductList = mutableListOf<ProductInfo>().also {
                        it.add(
                            ProductInfo().also {
                                it.id = "1001"
                                it.name = "固本堂阿胶糕即食纯补手工女阿胶固元膏补品礼盒块官方旗舰店正品"
                                it.type = "【传统口味200g+红枣枸杞+2个手提袋】"
                                it.price = "199"
                                it.preferentialDesc = "赠送199积分"
                                it.smallImage = "http://mall.example:18778/imageService/imgFile/good/img/gbt_01_1001_icon_big.jpg"
                            }
                        )
                        it.add(
                            ProductInfo().also {
                                it.id = "1002"
                                it.name = "固本堂阿胶糕即食纯补手工女阿胶固元膏补品礼盒块官方旗舰店正品"
                                it.type = "【传统口味300g+红枣枸杞+3个手提袋】"
                                it.price = "299"
                                it.preferentialDesc = "赠送299积分"
                                it.smallImage = "http://mall.example:18778/imageService/imgFile/good/img/1001_1_02.jpg"
                            }
                        )
                        it.add(
                            ProductInfo().also {
                                it.id = "1003"
                                it.name = "固本堂阿胶糕即食纯补手工女阿胶固元膏补品礼盒块官方旗舰店正品"
                                it.type = "【传统口味600g+红枣枸杞+6个手提袋】"
                                it.price = "399"
                                it.preferentialDesc = "赠送399积分"
                                it.smallImage = "http://mall.example:18778/imageService/imgFile/good/img/1001_1_03.jpg"
                            }
                        )
                    }

                    // Each Indemnification takes a title and then a description; the six entries
                    // keep the order listed here.
                    chooseSummary.introduces = mutableListOf(
                        Indemnification("官方正品", "固本堂扒拉扒拉扒拉扒拉扒拉扒拉扒拉扒拉扒拉扒拉扒拉扒拉扒拉扒拉扒拉扒拉扒拉扒拉扒拉扒拉"),
                        Indemnification("假一赔四", "正品保障，假一赔四"),
                        Indemnification("免运费", "运费有卖家承担"),
                        Indemnification("假一赔四", "运费有卖家承担"),
                        Indemnification("7天无理由退货", "满足相应条件时，消费者可申请“7天无理由退换货”"),
                        Indemnification("赠送运费险", "卖家赠送运费险，退货无忧"),
                    )
                }
            )

            // addAll appends the eight introduce items after the choose section; the inner list
            // only collects them and is not kept.
            it.addAll(
                mutableListOf<ProductIntroduce>().also {
                    it.add(
                        ProductIntroduce().also {
                            // Only this first picture sets header = true; the other seven leave
                            // header at the ProductIntroduce default.
                            it.header = true
                            it.pictureUrl = "http://mall.example:18778/imageService/imgFile/good/img/1001_2_01.jpg"
                        }
                    )
                    it.add(
                        ProductIntroduce().also {
                            it.pictureUrl = "http://mall.example:18778/imageService/imgFile/good/img/1001_2_02.jpg"
                        }
                    )
                    it.add(
                        ProductIntroduce().also {
                            it.pictureUrl = "http://mall.example:18778/imageService/imgFile/good/img/1001_2_03.jpg"
                        }
                    )
                    it.add(
                        ProductIntroduce().also {
                            it.pictureUrl = "http://mall.example:18778/imageService/imgFile/good/img/1001_2_04.jpg"
                        }
                    )
                    it.add(
                        ProductIntroduce().also {
                            it.pictureUrl = "http://mall.example:18778/imageService/imgFile/good/img/1001_2_05.jpg"
                        }
                    )
                    it.add(
                        ProductIntroduce().also {
                            it.pictureUrl = "http://mall.example:18778/imageService/imgFile/good/img/1001_2_06.jpg"
                        }
                    )
                    it.add(
                        ProductIntroduce().also {
                            it.pictureUrl = "http://mall.example:18778/imageService/imgFile/good/img/1001_2_07.jpg"
                        }
                    )

                    it.add(
                        ProductIntroduce().also {
                            it.pictureUrl = "http://mall.example:18778/imageService/imgFile/good/img/1001_2_08.jpg"
                        }
                    )
                }
            )
        }

    /**
     * Three addresses with ids "1001" to "1003". Only the first is marked selected, and only its
     * custom text carries a bracketed prefix.
     */
    val simpleAddressList: List<Address>
        get() = mutableListOf<Address>().also {
            it.add(
                Address().also { address ->
                    address.id = "1001"
                    address.name = "小明"
                    address.phoneNumber = "13333333333"
                    address.isSelected = true
                    address.province = "北京市"
                    address.city = "北京市"
                    address.county = "朝阳区"
                    address.custom = "[本地数据]XX街道XX小区XX快递柜"
                }
            )
            it.add(
                Address().also { address ->
                    address.id = "1002"
                    address.name = "小红"
                    address.phoneNumber = "18888888888"
                    address.isSelected = false
                    address.province = "山东省"
                    address.city = "济南市"
                    address.county = "高新区"
                    address.custom = "XX街道XX小区XX快递柜"
                }
            )
            it.add(
                Address().also { address ->
                    address.id = "1003"
                    address.name = "小天"
                    address.phoneNumber = "15555555555"
                    address.isSelected = false
                    address.province = "山东省"
                    address.city = "烟台市"
                    address.county = "芝罘区"
                    address.custom = "XX街道XX小区XX快递柜"
                }
            )
        }

    val simpleCartList: List<CartProduct>
        get() = mutableListOf<CartProduct>().also {
            // Eleven cart rows (i = 0..10). For i = 0 the productId, id and productCode are all
            // "0", and count runs from 1 to 11.
            for (i in 0..10) {
                it.add(
                    CartProduct().apply {
                        // Fields scale with i: for i = 2, productId is "4042", id is "2020" and
                        // productCode is "202020". The name and type append i, so the rows can be
                        // told apart.
                        productId = "${i * 2021}"
                        id = "${i * 1010}"
                        productCode = "${i * 101010}"
                        smallImage = "http://mall.example:18778/imageService/imgFile/good/img/gbt_01_1001_icon_big.jpg"
                        productName = "测试商品名称 - $i"
                        productType = "测试商品规格 - $i"
                        // price and point each make their own draw: 10..20 inclusive times 100,
                        // giving text from "1000" to "2000" in steps of 100. A draw of 13, for
                        // example, gives "1300", and two reads of simpleCartList give different
                        // prices.
                        price = "${((10..20).random()) * 100}"
                        point = "${((10..20).random()) * 100}"
                        count = i + 1
                    }
                )
            }
        }

    /**
     * A private helper, read once for each order below. Because it is a getter, each order
     * receives its own newly built product list of random length.
     */
    private val simpleOrderProducts: List<Order.Product>
        get() = mutableListOf<Order.Product>().also {
            // The upper bound is drawn once, before the loop: (1..5).random() gives 1 to 5, so the
            // range 0..n holds 2 to 6 products. For n = 3, p runs 0, 1, 2, 3, giving counts "1" to
            // "4" and price and score "0", "100", "200", "300".
            for (p in 0..(1..5).random()) {
                val product = Order.Product()
                product.parentName = "固本堂阿胶糕即食纯补手工女阿胶固元膏固本堂阿胶糕即食纯补手工女阿胶固元膏"
                product.productName = "【传统口味200g+红枣枸杞+2个手提袋】"
                product.productCnt = "${1 * (p + 1)}"
                product.productPrice = "${p * 100}"
                product.productScore = "${p * 100}"
                it.add(product)
            }
        }

    /**
     * Eleven orders. The first six cover orderStatus "11", "12", "21", "22", "23" and "50" and set
     * no return status; the last five are return cases. Each orderMoney is "200" followed by a
     * bracketed label that names the simulated code, so the code can be read from the amount text
     * itself.
     */
    val simpleOrderList: List<Order>
        get() = mutableListOf<Order>().also {
            it.add(
                Order().also {
                    // goodsList for each order comes from a separate getter call, so the product
                    // count differs between orders and between reads.
                    it.goodsList = simpleOrderProducts
                    it.orderMoney = "200 (模拟11: 已发货，待收货)"
                    it.orderStatus = "11"
                }
            )
            it.add(
                Order().also {
                    it.goodsList = simpleOrderProducts
                    it.orderMoney = "200 (模拟12: 已收货，订单完成)"
                    it.orderStatus = "12"
                }
            )

            it.add(
                Order().also {
                    it.goodsList = simpleOrderProducts
                    it.orderMoney = "200 (模拟21: 待支付)"
                    it.orderStatus = "21"
                }
            )
            it.add(
                Order().also {
                    it.goodsList = simpleOrderProducts
                    it.orderMoney = "200 (模拟22: 已支付，代发货)"
                    it.orderStatus = "22"
                }
            )
            it.add(
                Order().also {
                    it.goodsList = simpleOrderProducts
                    it.orderMoney = "200 (模拟23: 已取消)"
                    it.orderStatus = "23"
                }
            )

            it.add(
                Order().also {
                    it.goodsList = simpleOrderProducts
                    it.orderMoney = "200 (模拟50: 全部完成)"
                    it.orderStatus = "50"
                }
            )

            //退货状态码
            it.add(
                Order().also {
                    // Every return case keeps orderStatus "12" and varies only orderReturnStatus,
                    // over "31", "32", "33", "34" and "39".
                    it.goodsList = simpleOrderProducts
                    it.orderMoney = "200 (模拟31: 退货申请中)"
                    it.orderStatus = "12"
                    it.orderReturnStatus = "31"
                }
            )
            it.add(
                Order().also {
                    it.goodsList = simpleOrderProducts
                    it.orderMoney = "200 (模拟32: 退货审核中)"
                    it.orderStatus = "12"
                    it.orderReturnStatus = "32"
                }
            )
            it.add(
                Order().also {
                    it.goodsList = simpleOrderProducts
                    it.orderMoney = "200 (模拟33: 退货完成)"
                    it.orderStatus = "12"
                    it.orderReturnStatus = "33"
                }
            )
            it.add(
                Order().also {
                    it.goodsList = simpleOrderProducts
                    it.orderMoney = "200 (模拟34: 退款退货)"
                    it.orderStatus = "12"
                    it.orderReturnStatus = "34"
                }
            )
            it.add(
                Order().also {
                    it.goodsList = simpleOrderProducts
                    it.orderMoney = "200 (模拟39: 无法退款退货)"
                    it.orderStatus = "12"
                    it.orderReturnStatus = "39"
                }
            )
        }


    /**
     * Six entries that set only type: "1" for the first and last, "0" for the four in between. All
     * other Logistics fields keep their defaults.
     */
    val simpleLogisticsList: List<Logistics>
        get() = mutableListOf<Logistics>().also {
            it.add(
                Logistics().also {
                    it.type = "1"
                }
            )
            it.add(
                Logistics().also {
                    it.type = "0"
                }
            )
            it.add(
                Logistics().also {
                    it.type = "0"
                }
            )
            it.add(
                Logistics().also {
                    it.type = "0"
                }
            )
            it.add(
                Logistics().also {
                    it.type = "0"
                }
            )
            it.add(
                Logistics().also {
                    it.type = "1"
                }
            )
        }
}
