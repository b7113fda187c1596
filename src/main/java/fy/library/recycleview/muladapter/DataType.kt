package fy.library.recycleview.muladapter

/**
 * A row of MulItemAdapter: its layout id doubles as its view type.
 */
interface DataType {
    val resourcesID: Int
}
