// Plain stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written for this app.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
