/*
 * A custom view that collects a four-digit PIN from a keypad drawn as a three-column grid. onKey
 * edits listEnterPin, the list that EnterPinAdapter shows, and then passes a snapshot copy to the
 * host. Keys are bound by position from keys, so the grid reads 1-2-3, 4-5-6, 7-8-9 and
 * blank-0-delete.
 */
package com.talvotia.extractfile.filecompress.zip.views.pinLockView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.EnterPinItemBinding
import app.binding.LayoutItemNumberBinding
import app.binding.RecyclerPinBinding
import com.talvotia.extractfile.filecompress.zip.R
import model.PinItem

/**
 * PIN slots above a keypad (layout recycler_pin). A digit fills the first empty slot, delete clears
 * the last filled one. After each key the enter listener gets a copy of the slots; when every
 * slot is filled the complete listener gets it next. The host may reset listEnterPin in place.
 */
class ViewLockPin @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * onKey only replaces items here and never adds or removes them, so the number of slots stays
     * at what init created.
     */
    val listEnterPin = ArrayList<PinItem>()
    val adapterPin = EnterPinAdapter()

    /**
     * Twelve cells for the three-column grid: the empty string is a spacer cell that is hidden but
     * keeps its place, and KEY_DELETE shows the delete layout.
     */
    private val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_DELETE)
    private var listenerEnter: ((List<PinItem>) -> Unit)? = null
    private var listenerEnterComplete: ((List<PinItem>) -> Unit)? = null

    init {
        // Inflated with attachToRoot false and then added by hand, so the binding wraps the same
        // view.
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_pin, this, false)
        addView(view)
        val binding = RecyclerPinBinding.bind(view)
        // One PinItem per slot, i.e. four slots for a PIN_LENGTH of 4.
        repeat(PIN_LENGTH) { listEnterPin.add(PinItem()) }
        binding.rclEnterPin.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rclEnterPin.adapter = adapterPin
        binding.rclNumber.layoutManager = GridLayoutManager(context, 3)
        binding.rclNumber.adapter = NumberAdapter()
    }

    fun setListenerEnter(listener: (List<PinItem>) -> Unit) {
        listenerEnter = listener
    }

    fun setListenerEnterComplete(listener: (List<PinItem>) -> Unit) {
        listenerEnterComplete = listener
    }

    private fun onKey(key: String) {
        if (key == KEY_DELETE) {
            // Delete clears the last filled slot; if no slot is filled, it returns without
            // notifying any listener.
            val last = listEnterPin.indexOfLast { it.isFilled() }
            if (last < 0) return
            listEnterPin[last] = PinItem()
        } else {
            val next = listEnterPin.indexOfFirst { !it.isFilled() }
            // Once every slot is filled, further digits are ignored and no listener fires.
            if (next < 0) return
            // Slots are replaced with new PinItem objects rather than edited, so snapshots already
            // handed out keep their old items.
            listEnterPin[next] = PinItem(key)
        }
        adapterPin.notifyDataSetChanged()
        // A copy, so the listener can keep or change it without touching the slots. After the keys
        // 1, 2, 3 and 4, the enter listener gets four filled items and the complete listener then
        // gets the same list.
        val pins = ArrayList(listEnterPin)
        listenerEnter?.invoke(pins)
        if (pins.all { it.isFilled() }) {
            listenerEnterComplete?.invoke(pins)
        }
    }

    inner class EnterPinAdapter : RecyclerView.Adapter<EnterPinAdapter.Holder>() {
        inner class Holder(val binding: EnterPinItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(EnterPinItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            /**
             * A filled slot is shown through the selected state of its text view; the digit itself
             * is never drawn.
             */
            holder.binding.tvEnterPin.isSelected = listEnterPin[position].isFilled()
        }

        override fun getItemCount() = listEnterPin.size
    }

    private inner class NumberAdapter : RecyclerView.Adapter<NumberAdapter.Holder>() {
        inner class Holder(val binding: LayoutItemNumberBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutItemNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val key = keys[position]
            holder.binding.tvItemNumber.text = key
            /**
             * The delete cell hides the text and shows its own layout instead.
             */
            holder.binding.tvItemNumber.visibility = if (key == KEY_DELETE) View.GONE else View.VISIBLE
            holder.binding.layoutItemNumber.visibility = if (key == KEY_DELETE) View.VISIBLE else View.GONE
            /**
             * INVISIBLE rather than GONE, so the blank cell keeps its grid place and 0 stays in
             * the middle column.
             */
            holder.binding.root.visibility = if (key.isEmpty()) View.INVISIBLE else View.VISIBLE
            holder.binding.root.setOnClickListener { onKey(key) }
        }

        override fun getItemCount() = keys.size
    }

    companion object {
        private const val PIN_LENGTH = 4
        private const val KEY_DELETE = "delete"
    }
}
