/*
 * Builds an editable slider for a CountDynamicField: it inflates the given layout, shows the
 * field's display name and a formatted value, sets the SeekBar range and starting position, then
 * keeps the field's count in step with the bar. Value text gets a leading "$" for a fixed set of
 * field names, a trailing " miles" for "radius", and no decoration otherwise. The starting
 * position depends on the app name resolved from Config's app id. Each progress change updates
 * dynamicField.count and filterValue, but changeListener is called only when a touch on the bar
 * ends.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CountDynamicField
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView
import com.velvotia.serveturelibrary.util.AppConfig
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.debugPrint

class DynamicSliderWidget(context: Context,
                          dynamicField: CountDynamicField,
                          editFields: Boolean,
                          layout: Int) : DynamicWidgetView<CountDynamicField>(context, dynamicField, editFields, layout) {

    init {
        debugPrint("SLIDER inited with $dynamicField", step = 7777)
    }

    override fun createView(layout: Int): View {

        val view = inflate(getContext(), layout, null)
        val title = view.findViewById<TextView>(R.id.title)
        val selectedValue = view.findViewById<TextView>(R.id.selectedValue)
        val seekbar = view.findViewById<SeekBar>(R.id.slider)
        // Holds the last snapped count, so onProgressChanged can tell whether the bar still needs
        // to be moved onto a snapped value.
        var previousCount = dynamicField.count
        title.text = dynamicField.displayName

        // With no default value, selectedValue keeps its layout text until a branch below or a
        // progress change sets it.
        if(dynamicField.defaultTypeValue != null) {
            if(dynamicField.name == "shc_jsa_weekly_pay" ||
                    dynamicField.name == "gqr_jsaSalary" || dynamicField.name == "gqr_jsaPayrate" ||
                    dynamicField.name == "masis_jsaPayRate" || dynamicField.name == "coworx_pay_rate" ||
                    dynamicField.name == "spindle_jsaPayRate"){
                // The first "$" is a literal dollar sign, so a default of 15 shows as "$15".
                selectedValue.text = "$${dynamicField.defaultTypeValue}"
            } else if (dynamicField.name == "radius"){
                selectedValue.text = "${dynamicField.defaultTypeValue} miles"
            }else {
                selectedValue.text = "${dynamicField.defaultTypeValue}"
            }
        }
        seekbar.max = dynamicField.max
        // SeekBar.setMin exists only from API 26, so on older devices the bar's minimum is not set
        // from dynamicField.min.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekbar.min = dynamicField.min
        }
        // For avionte and reserve, only the three named fields get a progress here, and any other
        // field name sets none. "radius" is fixed at 30 whatever its count, and its text is
        // replaced with "30 miles".
        if(AppConfig.getAppName(Config.getInstance().appId) == AppName.avionte) {
            when (dynamicField.name) {
                "spindle_jsaPayRate" -> {
                    seekbar.progress = dynamicField.count
                    selectedValue.text = "$${seekbar.progress}"
                }
                "masis_jsaPayRate" -> {
                    seekbar.progress = dynamicField.count
                    selectedValue.text = "$${seekbar.progress}"
                }
                "radius" -> {
                    seekbar.progress = 30
                    selectedValue.text = "${seekbar.progress} miles"
                }
            }
        } else if(AppConfig.getAppName(Config.getInstance().appId) == AppName.reserve){
            when (dynamicField.name) {
                "spindle_jsaPayRate" -> {
                    seekbar.progress = dynamicField.count
                    selectedValue.text = "$${seekbar.progress}"
                }
                "masis_jsaPayRate" -> {
                    seekbar.progress = dynamicField.count
                    selectedValue.text = "$${seekbar.progress}"
                }
                "radius" -> {
                    seekbar.progress = 30
                    selectedValue.text = "${seekbar.progress} miles"
                }
            }
        }else {
            // Other apps start every field at its count and keep the default-value text set above.
            seekbar.progress = dynamicField.count
        }

        debugPrint("INITIAL seekbar.progress (${dynamicField.name}): ${seekbar.progress}", step = 7777)

        seekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // no need to do anything
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Snaps the raw progress to the nearest multiple of increment. With increment 5,
                // progress 12 gives 12 / 5.0 = 2.4, which rounds to 2 and gives a count of 10.
                // Progress 13 gives 2.6, which rounds to 3 and gives 15.
                dynamicField.count = dynamicField.increment * Math.round(progress / dynamicField.increment.toDouble()).toInt()
                // Runs on every change, whether from a drag or from code, so filterValue always
                // matches the snapped count.
                filterValue = dynamicField.count
                if(dynamicField.name == "shc_jsa_weekly_pay" ||
                        dynamicField.name == "gqr_jsaSalary" || dynamicField.name == "gqr_jsaPayrate" ||
                        dynamicField.name == "coworx_pay_rate" || dynamicField.name == "spindle_jsaPayRate" ||
                        dynamicField.name == "masis_jsaPayRate" ){
                    selectedValue.text = "$${dynamicField.count}"
                } else if (dynamicField.name == "radius"){
                    selectedValue.text = "${dynamicField.count} miles"
                } else {
                    selectedValue.text = "${dynamicField.count}"
                }
                // Raw progress is compared with the previous snapped count. Take previousCount 10
                // and a drag to 12: count snaps to 10, 12 differs, so the bar is set to 10. That
                // re-enters this method with progress 10, which equals previousCount, and the
                // re-entry stops there.
                if (progress == previousCount) {
                    // do nothing
                } else {
                    previousCount = dynamicField.count
                    seekBar?.progress = dynamicField.count
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Called once per touch gesture, after the snapped count has settled.
                changeListener?.dynamicFieldChanged(dynamicField)
            }
        })

        return view
    }
}
