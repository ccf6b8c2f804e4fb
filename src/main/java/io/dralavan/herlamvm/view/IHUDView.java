package io.dralavan.herlamvm.view;

import io.dralavan.herlamvm.model.IFrameDigester;

/**
 * A HUD view that HUDFragment feeds with every frame through digest.
 */
public interface IHUDView extends IFrameDigester {
}
