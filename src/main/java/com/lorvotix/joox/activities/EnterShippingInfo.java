/*
 * Collects a shipping address, checks it with the platform Geocoder and returns it to the caller
 * as a result. While the activity is started, a handler checks the fields every 500 ms and enables
 * the submit button only when allFieldsFilled passes, and onStop cancels that check. On submit the
 * fields are joined into one query and the first geocoder match supplies the country. The trimmed
 * fields plus that country go back under address_key, and the activity finishes.
 */
package com.lorvotix.joox.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BaseActivity;
import com.lorvotix.joox.databinding.EnterShippingBinding;
import com.lorvotix.joox.interfaces.ToolbarClickListener;

import java.io.IOException;
import java.util.List;

public class EnterShippingInfo extends BaseActivity implements ToolbarClickListener {

    private EnterShippingBinding binding;
    Handler handler;
    Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_enter_shipping_info);

        binding.setHandler(this);
        binding.setToolbarHandler(this);

        // Tints the name field's background with the parsed ARGB colour, replacing its own colour
        // through SRC_IN.
        binding.shippingName.getBackground().setColorFilter(Color.parseColor("#1fffffff"), PorterDuff.Mode.SRC_IN);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new handler and runnable are made on each start, so onStop removes the pair created by
        // the latest onStart.
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                binding.submitShipping.setEnabled(allFieldsFilled());
                // Posting itself again keeps the check running every 500 ms until onStop removes
                // it.
                handler.postDelayed(this, 500);
            }
        };

        handler.postDelayed(runnable, 500);
    }

    public void onSubmit(View view) {

        String locationName = binding.shippingAddress1.getText().toString();
        if (binding.shippingAddress2.getText().toString().trim().length() > 0) {
            locationName += " " + binding.shippingAddress2.getText().toString().trim();
        }
        locationName += " " + binding.shippingCity.getText().toString() + " "
                + binding.shippingState.getText().toString() + " " + binding.shippingZip.getText().toString();

        try {

            Geocoder geo = new Geocoder(this);
            // The lookup runs on the calling thread and asks for at most one match. An IOException
            // from the geocoder shows a retry message instead.
            List<Address> addresses = geo.getFromLocationName(locationName, 1);

            // No match rejects the address. A match supplies only its country name, and every
            // other field comes from the form.
            if (addresses.size() > 0) {

                com.lorvotix.joox.models.Address address = new com.lorvotix.joox.models.Address(
                    binding.shippingName.getText().toString().trim(),
                    binding.shippingAddress1.getText().toString().trim(),
                    binding.shippingAddress2.getText().toString().trim(),
                    binding.shippingCity.getText().toString().trim(),
                    binding.shippingState.getText().toString().trim(),
                    addresses.get(0).getCountryName(),
                    binding.shippingZip.getText().toString().trim()
                );

                Intent intent = new Intent();
                intent.putExtra("address_key", address);
                setResult(RESULT_OK, intent);
                finish();
            }
            else {
                Toast.makeText(this, "Invalid address", Toast.LENGTH_SHORT).show();
            }
        }
        catch (IOException e) {
            Toast.makeText(this, "Error looking up address. Try again.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private boolean allFieldsFilled() {
        try {
            return binding.shippingName.getText().toString().trim().length() != 0
                && binding.shippingAddress1.getText().toString().trim().length() != 0
                && binding.shippingCity.getText().toString().trim().length() != 0
                && binding.shippingState.getText().toString().trim().length() != 0
                && binding.shippingZip.getText().toString().trim().length() >= 5;
        }catch(NullPointerException ne){
            // A NullPointerException while reading any field counts as not filled, which leaves
            // submit disabled.
            return false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        handler.removeCallbacks(runnable);
    }

    @Override
    public void onBackButtonTapped(View view) {
        onBackPressed();
    }

    @Override
    public void onMenuButtonTapped(View view) {

    }
}
