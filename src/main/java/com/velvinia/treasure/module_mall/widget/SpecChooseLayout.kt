/*
 * A compound view with a four-column grid of specs, a four-column grid of the selected spec's
 * quantity options, and a buy-count stepper whose displayed text is the count itself. setData
 * fills the spec grid, picks the first pre-flagged spec as chooseData, sets the minimum count and
 * stores the listener. Clicks in either grid keep a single selection, and a quantity click writes
 * to chooseData's choosedQuantity. Each grid selection change and each stepper change then calls
 * the listener, which can read getChooseData and getPuyNum.
 */
package com.velvinia.treasure.module_mall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.lib_base.view.MyOnClickListen
import com.velvinia.treasure.module_mall.R
import com.velvinia.treasure.module_mall.model.AppGoodsSpecVO
import com.velvinia.treasure.module_mall.model.QuantitySpecData
import com.velvinia.treasure.module_mall.widget.adapter.QuantityChooseAdapter
import com.velvinia.treasure.module_mall.widget.adapter.SpecChooseAdapter

class SpecChooseLayout : RelativeLayout {
    /**
     * Both adapters are built lazily on first access, which happens in initRecyclerView during
     * construction, and the same instances serve the grids for the view's lifetime.
     */
    private val adapterPlatform by lazy { SpecChooseAdapter() }
    private val adapterQuantity by lazy { QuantityChooseAdapter() }
    /**
     * Null until setData finds a flagged spec or a spec is clicked.
     */
    private var chooseData: AppGoodsSpecVO? = null
    private var myOnClickListen: MyOnClickListen? = null
    constructor(context: Context) : super(context)

    /**
     * 初始化类时，会调用此构造方法
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Inflation must come first, because every findViewById below only finds views once the
        // layout is attached to this view.
        inflaterView(context)
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SpecChooseLayout)

        val titleOne = typedArray.getString(R.styleable.SpecChooseLayout_titleOne)
        val titleTwo = typedArray.getString(R.styleable.SpecChooseLayout_titleTwo)
        typedArray.recycle()

        // A title attribute left out of the XML reads as null, so the text from the inflated
        // layout is kept.
        if (titleOne != null) {
            val textPlatform: TextView = findViewById(R.id.textPlatform)
            textPlatform.text = titleOne
        }
        if (titleTwo != null) {
            val textQuantity: TextView = findViewById(R.id.textQuantity)
            textQuantity.text = titleTwo
        }
        // setClickEvent attaches listeners to the same adapters and to the stepper buttons that
        // this step prepares.
        initRecyclerView()
        setClickEvent()
    }

    /**
     * 获取购买数量
     */
    fun getPuyNum(): Int{
        // Parses the displayed text, which setData and the stepper only ever set to an integer;
        // toInt throws NumberFormatException if it holds anything else.
        val tvBuyNum: TextView = findViewById(R.id.tvBuyNum)
        return tvBuyNum.text.toString().toInt()
    }

    /**
     * 获取所选择的商品数据
     */
    fun getChooseData(): AppGoodsSpecVO?{
        return chooseData
    }

    /**
     * 设置所选择的商品数据
     */
    fun setChooseData(chooseData: AppGoodsSpecVO?) {
        this.chooseData = chooseData
    }

    /**
     * 加载布局
     */
    private fun inflaterView(context: Context) {
        LayoutInflater.from(context).inflate(
            R.layout.module_mall_layout_spec_choose,
            this,
            true
        )
    }

    /**
     * 初始化RecyclerView适配器
     */
    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.recyclerViewPlatform).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerViewPlatform).adapter = adapterPlatform

        val layoutManager2 = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.recyclerViewQuantity).layoutManager = layoutManager2
        findViewById<RecyclerView>(R.id.recyclerViewQuantity).adapter = adapterQuantity
    }

    /**
     * 设置各种点击事件
     */
    private fun setClickEvent() {
        //平台规格点击事件
        adapterPlatform.setOnItemClickListener { _, _, position ->
            val dataClick = adapterPlatform.getItem(position) as AppGoodsSpecVO
            val listGoods = adapterPlatform.data
            // Tapping the spec that is already selected returns early, so there is no listener
            // call and no change to the quantity grid.
            if (dataClick.isChoosed) {
                return@setOnItemClickListener
            } else {
                // Only the first selected item found is cleared, which relies on this handler
                // leaving at most one spec selected at a time.
                for (i in listGoods.indices) {
                    if (listGoods[i].isChoosed) {
                        listGoods[i].isChoosed = false
                        adapterPlatform.setData(i, listGoods[i])
                        break
                    }
                }
            }
            dataClick.isChoosed = true
            adapterPlatform.setData(position, dataClick)
            //初始化数量选择
            setChooseData(dataClick)
            val listQuantity = dataClick.quantitySpec
            if (listQuantity != null && listQuantity.size > 0) {
                // The quantity already flagged in this spec, if any, becomes choosedQuantity; with
                // none flagged, the spec keeps whatever choosedQuantity it already held.
                val choosedQuantityList = dataClick.quantitySpec!!.filter { item -> item.isChoosed }
                if (choosedQuantityList.isNotEmpty()) {
                    getChooseData()?.choosedQuantity = choosedQuantityList[0]
                }
            }
            // The quantity grid shows the new spec's quantities, and none when it has none.
            adapterQuantity.setList(dataClick.quantitySpec)
            // This call comes after the selection and quantity grid are updated, so the listener
            // reads the new state; the listener is null until setData runs.
            myOnClickListen?.onClick()
        }

        //数量点击事件
        adapterQuantity.setOnItemClickListener { _, _, position ->
            val dataPre = adapterQuantity.getItem(position) as QuantitySpecData
            val listGoods = adapterQuantity.data
            // As with specs, tapping the selected quantity does nothing, and any other tap first
            // clears the one earlier selection.
            if (dataPre.isChoosed) {
                return@setOnItemClickListener
            } else {
                for (i in listGoods.indices) {
                    if (listGoods[i].isChoosed) {
                        listGoods[i].isChoosed = false
                        adapterQuantity.setData(i, listGoods[i])
                        break
                    }
                }
            }
            dataPre.isChoosed = true
            adapterQuantity.setData(position, dataPre)
            // The choice is stored on the spec whose quantities are shown, and its isChoosed flag
            // lets it be restored when that spec is clicked again.
            getChooseData()?.choosedQuantity = dataPre
            myOnClickListen?.onClick()
        }

        //减
        findViewById<ImageView>(R.id.ivSubtract).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val num = findViewById<TextView>(R.id.tvBuyNum).text.toString().toInt()
                // The lower bound is equality with purchaseQuantity. With purchaseQuantity 3, a
                // tap at 3 shows a toast and keeps 3, while a tap at 4 gives 3.
                if(num == purchaseQuantity){
                    val toast =
                        Toast.makeText(context, "购买数量不能低于${purchaseQuantity}", Toast.LENGTH_SHORT)
                    toast.show()
                    return
                }
                findViewById<TextView>(R.id.tvBuyNum).text = "${num - 1}"
                myOnClickListen?.onClick()
            }
        })

        //加
        findViewById<ImageView>(R.id.ivPlus).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val num = findViewById<TextView>(R.id.tvBuyNum).text.toString().toInt()
                // The upper bound is a fixed 99. A tap at 99 shows a toast, while a tap at 98
                // gives 99.
                if(num == 99){
                    val toast =
                        Toast.makeText(context, "一次最多购买99个", Toast.LENGTH_SHORT)
                    toast.show()
                    return
                }
                findViewById<TextView>(R.id.tvBuyNum).text = "${num + 1}"
                myOnClickListen?.onClick()
            }
        })

    }

    /**
     * 起购量
     */
    private var purchaseQuantity: Int = 0

    /**
     * 设置数据
     */
    fun setData(list: List<AppGoodsSpecVO>, purchaseQuantity: Int, myOnClickListen: MyOnClickListen) {
        // The minimum also becomes the starting count, so right after setData the subtract button
        // is already at its lower bound.
        this.purchaseQuantity = purchaseQuantity
        findViewById<TextView>(R.id.tvBuyNum).text = purchaseQuantity.toString()
        //隐藏/显示规格 的UI
        val platFormSpecList = list.filter { item -> item.specType > 0 }
        // The spec title and grid are shown only if some spec has specType above 0, and then the
        // whole list goes to the adapter. Types [0, 0] hide both views, while [0, 2] shows both
        // items.
        if(platFormSpecList.isNotEmpty()) {
            adapterPlatform.setList(list)
        }else{
            findViewById<TextView>(R.id.textPlatform).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerViewPlatform).visibility = View.GONE
        }
        //初始化选择状态
        val choosedList = list.filter { item -> item.isChoosed }
        // Only the first flagged spec becomes chooseData, and its quantities fill the quantity
        // grid only when it has some; otherwise the grid is not refilled.
        if (choosedList.isNotEmpty()) {
            chooseData = choosedList[0]
            val listItem = choosedList[0].quantitySpec
            if (!listItem.isNullOrEmpty()) {
                val listQuantity = choosedList[0].quantitySpec!!.filter { item -> item.isChoosed }
                if (listQuantity.isNotEmpty()) {
                    chooseData?.choosedQuantity = listQuantity[0]
                }
                adapterQuantity.setList(choosedList[0].quantitySpec)
            }
        }
        // The listener is stored only here, so clicks before setData change state without
        // notifying anyone.
        this.myOnClickListen = myOnClickListen
    }
}
