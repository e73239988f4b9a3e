/*
 * Compound view that inflates its own layout at construction and exposes setters for the place
 * name and address text, which callers fill afterwards.
 */
package com.velvotia.serveturelibrary.provider.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.velvotia.serveturelibrary.databinding.ProviderJobAddressViewBinding;

/**
 * The place of a job: its name and address beside the location icon, with a contact button.
 */
public class ProviderJobAddressView extends RelativeLayout {

    private final ProviderJobAddressViewBinding binding;

    public ProviderJobAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToParent true adds the layout's views straight into this
        // RelativeLayout, so no extra root is needed.
        binding = ProviderJobAddressViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setAddressName(String name) {
        binding.providerJobAddressName.setText(name);
    }

    public void setAddress(String address) {
        binding.providerJobAddressAddress.setText(address);
    }
}
