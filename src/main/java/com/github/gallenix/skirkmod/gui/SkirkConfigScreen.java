/*
 * Builds a tabbed settings screen in which each tab lists one group of SkirkConfig values, one row
 * per value with a value widget and a reset button. The constructor runs buildCategories once,
 * wrapping each static field in a ConfigEntry made of getter and setter lambdas plus a default.
 * Widgets write straight to SkirkConfig as the player changes them. method_25426 lays out tabs,
 * rows and the done button for the current selectedTab and scrollOffset. Row widgets are kept in
 * rowWidgets, drawn by hand inside the clipped area, and moved by repositionRows when the list
 * scrolls.
 */
package com.github.gallenix.skirkmod.gui;

import com.github.gallenix.skirkmod.SkirkConfig;
import com.github.gallenix.skirkmod.datagen.LangDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

public class SkirkConfigScreen extends class_437 {

	/**
	 * Row pitch in pixels; it is also the scroll step per wheel unit and the per-entry height in
	 * contentHeight.
	 */
	private static final int ROW_HEIGHT = 24;

	private static final int VALUE_WIDTH = 150;

	private static final int RESET_WIDTH = 50;

	private static final int TAB_Y = 42;

	private static final int TAB_HEIGHT = 20;

	/**
	 * Top of the clipped area, at 62, two pixels above TOP, so the first unscrolled row sits just
	 * inside it.
	 */
	private static final int CONTENT_TOP = TAB_Y + TAB_HEIGHT;

	/**
	 * y of the first row when scrollOffset is 0.
	 */
	private static final int TOP = 64;

	/**
	 * Height kept free at the bottom; the done button sits at field_22790 - 28, inside this band.
	 */
	private static final int BOTTOM_MARGIN = 40;

	private record Category(class_2561 name, List<ConfigEntry> entries) {
	}

	private final class_437 parent;

	private final List<Category> categories = new ArrayList<>();

	/**
	 * Holds, for each entry in turn, its value widget followed by its reset button; repositionRows
	 * depends on this even/odd order.
	 */
	private final List<class_339> rowWidgets = new ArrayList<>();

	/**
	 * currentCategory clamps this before use.
	 */
	private int selectedTab = 0;

	/**
	 * Pixels scrolled, kept within 0..maxScroll by the scroll handler and set back to 0 when
	 * another tab is picked.
	 */
	private int scrollOffset = 0;

	/**
	 * Written by method_25426 and read by the scroll handler to work out maxScroll.
	 */
	private int contentHeight = 0;

	public SkirkConfigScreen(class_437 parent) {
		super(class_2561.method_43471(LangDefinition.config_settings_title));
		this.parent = parent;
		buildCategories();
	}

	/**
	 * The order of adds sets both the tab order and the row order. The last argument of each
	 * helper is the default that the row's reset button restores.
	 */
	private void buildCategories() {
		List<ConfigEntry> indicator = new ArrayList<>();
		indicator.add(boolEntry(class_2561.method_43471(LangDefinition.conf("EnableDirectionalIndicator")),
				() -> SkirkConfig.enableDirectionalIndicator, v -> SkirkConfig.enableDirectionalIndicator = v, true));
		// Texture choice is limited to 0 or 1.
		indicator.add(intEntry(class_2561.method_43471(LangDefinition.conf("DirectionalIndicatorTexture")),
				() -> SkirkConfig.directionalIndicatorTexture, v -> SkirkConfig.directionalIndicatorTexture = v, 0, 0,
				1));
		indicator.add(intEntry(class_2561.method_43471(LangDefinition.conf("DirectionalIndicatorRed")),
				() -> SkirkConfig.directionalIndicatorR, v -> SkirkConfig.directionalIndicatorR = v, 206, 0, 255));
		indicator.add(intEntry(class_2561.method_43471(LangDefinition.conf("DirectionalIndicatorGreen")),
				() -> SkirkConfig.directionalIndicatorG, v -> SkirkConfig.directionalIndicatorG = v, 0, 0, 255));
		indicator.add(intEntry(class_2561.method_43471(LangDefinition.conf("DirectionalIndicatorBlue")),
				() -> SkirkConfig.directionalIndicatorB, v -> SkirkConfig.directionalIndicatorB = v, 37, 0, 255));
		indicator.add(intEntry(class_2561.method_43471(LangDefinition.conf("DirectionalIndicatorAlpha")),
				() -> SkirkConfig.directionalIndicatorA, v -> SkirkConfig.directionalIndicatorA = v, 255, 0, 255));
		indicator.add(intEntry(class_2561.method_43471(LangDefinition.conf("DirectionalIndicatorDistance")),
				() -> SkirkConfig.directionalIndicatorDistance, v -> SkirkConfig.directionalIndicatorDistance = v, 0, 0,
				100));
		indicator
				.add(boolEntry(class_2561.method_43471(LangDefinition.conf("EnableFadeOut")),
						() -> SkirkConfig.enableFadeOut, v -> SkirkConfig.enableFadeOut = v, true));
		// The minimum is 1, so this value cannot be set to 0 from this screen.
		indicator
				.add(intEntry(class_2561.method_43471(LangDefinition.conf("IndicateTime")),
						() -> SkirkConfig.indicateTime, v -> SkirkConfig.indicateTime = v, 25, 1, 100));
		categories
				.add(new Category(class_2561.method_43471(LangDefinition.conf("Directional Indicator")), indicator));

		List<ConfigEntry> damage = new ArrayList<>();
		damage.add(boolEntry(class_2561.method_43471(LangDefinition.conf("EnableDamageText")),
				() -> SkirkConfig.enableDamageText, v -> SkirkConfig.enableDamageText = v, true));
		// Three rows share the textColor accessors and the default 0xFFFFFFFF; they differ only in
		// label and shift (16, 8, 0). The hurtColor rows below follow the same pattern.
		damage.add(colorChannel("textColor", LangDefinition.config_red, 16, () -> SkirkConfig.textColor,
				v -> SkirkConfig.textColor = v, 0xFFFFFFFF));
		damage.add(colorChannel("textColor", LangDefinition.config_green, 8, () -> SkirkConfig.textColor,
				v -> SkirkConfig.textColor = v, 0xFFFFFFFF));
		damage.add(colorChannel("textColor", LangDefinition.config_blue, 0, () -> SkirkConfig.textColor,
				v -> SkirkConfig.textColor = v, 0xFFFFFFFF));
		damage.add(colorChannel("hurtColor", LangDefinition.config_red, 16, () -> SkirkConfig.hurtColor,
				v -> SkirkConfig.hurtColor = v, 0xFFFF0A0A));
		damage.add(colorChannel("hurtColor", LangDefinition.config_green, 8, () -> SkirkConfig.hurtColor,
				v -> SkirkConfig.hurtColor = v, 0xFFFF0A0A));
		damage.add(colorChannel("hurtColor", LangDefinition.config_blue, 0, () -> SkirkConfig.hurtColor,
				v -> SkirkConfig.hurtColor = v, 0xFFFF0A0A));
		damage.add(intEntry(class_2561.method_43471(LangDefinition.conf("alpha")), () -> SkirkConfig.alpha,
				v -> SkirkConfig.alpha = v, 255, 0, 255));
		damage.add(boolEntry(class_2561.method_43471(LangDefinition.conf("showExclamationPoint")),
				() -> SkirkConfig.showExclamationPoint, v -> SkirkConfig.showExclamationPoint = v, true));

		damage.add(boolEntry(class_2561.method_43471(LangDefinition.conf("doSizeEffects")),
				() -> SkirkConfig.doSizeEffects, v -> SkirkConfig.doSizeEffects = v, true));
		damage.add(boolEntry(class_2561.method_43471(LangDefinition.conf("doColorEffects")),
				() -> SkirkConfig.doColorEffects, v -> SkirkConfig.doColorEffects = v, true));
		damage.add(boolEntry(class_2561.method_43471(LangDefinition.conf("doShakeEffects")),
				() -> SkirkConfig.doShakeEffects, v -> SkirkConfig.doShakeEffects = v, true));
		damage.add(boolEntry(class_2561.method_43471(LangDefinition.conf("useBitmapDamageFont")),
				() -> SkirkConfig.useBitmapDamageFont, v -> SkirkConfig.useBitmapDamageFont = v, true));

		damage.add(boolEntry(class_2561.method_43471(LangDefinition.conf("useDamageNumberShadow")),
				() -> SkirkConfig.useDamageNumberShadow, v -> SkirkConfig.useDamageNumberShadow = v, true));
		categories.add(new Category(class_2561.method_43471(LangDefinition.config_cat_damage), damage));

		List<ConfigEntry> healthBar = new ArrayList<>();
		healthBar.add(boolEntry(class_2561.method_43471(LangDefinition.conf("EnableHealthBar")),
				() -> SkirkConfig.enableHealthBars, v -> SkirkConfig.enableHealthBars = v, false));
		healthBar.add(boolEntry(class_2561.method_43471(LangDefinition.conf("OnlyShowTargetHealthBar")),
				() -> SkirkConfig.onlyShowTargetHealthBar, v -> SkirkConfig.onlyShowTargetHealthBar = v, false));
		categories.add(new Category(class_2561.method_43471(LangDefinition.conf("Health Bar")), healthBar));

		List<ConfigEntry> blood = new ArrayList<>();
		blood.add(boolEntry(class_2561.method_43471(LangDefinition.conf("EnableBloodOverlay")),
				() -> SkirkConfig.enableBloodOverlay, v -> SkirkConfig.enableBloodOverlay = v, false));
		categories.add(new Category(class_2561.method_43471(LangDefinition.conf("Blood Overlay")), blood));
	}

	/**
	 * The label is the base key text, a space, then the channel text.
	 */
	private static ConfigEntry.ColorChannelEntry colorChannel(String baseKey, String channelKey, int shift,
			IntSupplier get, IntConsumer set, int def) {
		class_2561 label = class_2561.method_43471(LangDefinition.conf(baseKey)).method_27693(" ")
				.method_10852(class_2561.method_43471(channelKey));
		return new ConfigEntry.ColorChannelEntry(label, fieldAccess(get::getAsInt, set::accept, def), shift);
	}

	private static ConfigEntry.BooleanEntry boolEntry(class_2561 label, BooleanSupplier get, Consumer<Boolean> set,
			boolean def) {
		return new ConfigEntry.BooleanEntry(label, fieldAccess(get::getAsBoolean, set, def));
	}

	private static ConfigEntry.IntEntry intEntry(class_2561 label, IntSupplier get, IntConsumer set, int def, int min,
			int max) {
		return new ConfigEntry.IntEntry(label, fieldAccess(get::getAsInt, set::accept, def), min, max);
	}

	/**
	 * Adapts separate lambdas to one FieldAccess. The default is fixed when the entry is built, so
	 * changing a default means editing buildCategories.
	 */
	private static <T> ConfigEntry.FieldAccess<T> fieldAccess(Supplier<T> get, Consumer<T> set, T def) {
		return new ConfigEntry.FieldAccess<T>() {
			@Override
			public T get() {
                return get.get();
            }

			@Override
			public void set(T value) {
                set.accept(value);
            }

			@Override
			public T getDefault() {
                return def;
            }
		};
	}

	private Category currentCategory() {
		return categories.get(class_3532.method_15340(selectedTab, 0, categories.size() - 1));
	}

	@Override
	protected void method_25426() {
		int left = getLeft();
		int contentWidth = getContentWidth();

		int tabX = left;
		for (int i = 0; i < categories.size(); i++) {
			Category category = categories.get(i);
			int index = i;
			boolean selected = i == selectedTab;
			// Tab width is the text width plus 8, and tabs run left to right with 4-pixel gaps and
			// no wrapping.
			int tabWidth = field_22793.method_27525(category.name()) + 8;
			class_4185 tab = class_4185.method_46430(category.name(), b -> {
				// Clicking the tab already shown does nothing, so its scroll position is kept.
				if (selectedTab != index) {
					selectedTab = index;
					scrollOffset = 0;
					method_41843();
				}
			}).method_46434(tabX, TAB_Y, tabWidth, TAB_HEIGHT).method_46431();
			// The selected tab is made inactive and drawn with color 0xFFFF55.
			tab.field_22763 = !selected;
			if (selected) {
				tab.method_25355(category.name().method_27661()
						.method_27694(style -> style.method_36139(0xFFFF55)));
			}
			method_37063(tab);
			tabX += tabWidth + 4;
		}

		// Cleared so widgets from an earlier layout are not drawn or repositioned again.
		rowWidgets.clear();
		// The columns are right-aligned. At width 500, getLeft is 45 and contentWidth is 410, so
		// valueX = 45 + 410 - 150 - 50 - 10 = 245 and resetX = 405.
		int valueX = left + contentWidth - VALUE_WIDTH - RESET_WIDTH - 10;
		int resetX = left + contentWidth - RESET_WIDTH;
		// Rows start offset by scrollOffset, so a new layout keeps the current scroll.
		int y = TOP - scrollOffset;
		for (ConfigEntry entry : currentCategory().entries()) {
			class_339 valueWidget = createValueWidget(entry, valueX, y);
			method_25429(valueWidget);
			rowWidgets.add(valueWidget);

			// Writes the default, then calls method_41843 so the value widget shows the restored
			// value.
			class_339 resetButton = class_4185.method_46430(class_2561.method_43471(LangDefinition.config_reset), b -> {
				entry.resetToDefault();
				method_41843();
			}).method_46434(resetX, y, RESET_WIDTH, 20).method_46431();
			method_25429(resetButton);
			rowWidgets.add(resetButton);

			y += ROW_HEIGHT;
		}
		// For example, the damage tab has 14 entries, giving 336.
		contentHeight = currentCategory().entries().size() * ROW_HEIGHT;

		method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
				.method_46434(field_22789 / 2 - 100, field_22790 - 28, 200, 20).method_46431());
	}

	private class_339 createValueWidget(ConfigEntry entry, int x, int y) {
		if (entry instanceof ConfigEntry.BooleanEntry boolEntry) {
			// Reads the stored value rather than widget state, and relabels only itself without a
			// new layout.
			return class_4185.method_46430(booleanText(boolEntry.get()), b -> {
				boolean newValue = !boolEntry.get();
				boolEntry.set(newValue);
				b.method_25355(booleanText(newValue));
			}).method_46434(x, y, VALUE_WIDTH, 20).method_46431();
		} else if (entry instanceof ConfigEntry.IntEntry intEntry) {
			// Starts at the stored value's position in min..max. The initializer block calls
			// method_25346 so the label shows the value from creation.
			return new class_357(x, y, VALUE_WIDTH, 20, class_2561.method_43473(),
					toSlider(intEntry.get(), intEntry.getMin(), intEntry.getMax())) {
				{
					method_25346();
				}

				@Override
				protected void method_25346() {
					method_25355(class_2561.method_43470(String.valueOf(intEntry.get())));
				}

				@Override
				protected void method_25344() {
					// Maps the slider fraction onto the entry range and rounds. For range 1..100
					// at fraction 0.5: 1 + 99 * 0.5 = 50.5, which rounds to 51.
					intEntry.set((int) Math.round(intEntry.getMin() + (intEntry.getMax() - intEntry.getMin()) * field_22753));
				}
			};
		} else if (entry instanceof ConfigEntry.ColorChannelEntry channelEntry) {
			return new class_357(x, y, VALUE_WIDTH, 20, class_2561.method_43473(),
					toSlider(channelEntry.get(), 0, 255)) {
				{
					method_25346();
				}

				@Override
				protected void method_25346() {
					method_25355(class_2561.method_43470(String.valueOf(channelEntry.get())));
				}

				@Override
				protected void method_25344() {
					// The channel range is fixed at 0..255 regardless of the entry.
					channelEntry.set((int) Math.round(field_22753 * 255));
				}
			};
		} else {
			// Each ConfigEntry subtype needs its own branch here, or building the layout throws.
			throw new IllegalStateException("unknown entry: " + entry.getClass());
		}
	}

	private static class_2561 booleanText(boolean v) {
		return v ? class_2561.method_43471(LangDefinition.config_on).method_27694(style -> style.method_36139(0x55FF55))
				: class_2561.method_43471(LangDefinition.config_off).method_27694(
						style -> style.method_36139(0xFF5555));
	}

	/**
	 * Normalizes to 0..1 and clamps; the default red 206 in 0..255 gives about 0.808.
	 */
	private static double toSlider(double v, double min, double max) {
		return class_3532.method_15350((v - min) / (max - min), 0, 1);
	}

	/**
	 * Centers a column up to 410 wide and keeps at least 20 pixels at the sides; at width 300,
	 * left is max(20, -55) = 20 and the content width is 260.
	 */
	private int getLeft() {
		return Math.max(20, field_22789 / 2 - 205);
	}

	private int getContentWidth() {
		return field_22789 - getLeft() * 2;
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		method_25420(graphics);

		graphics.method_27534(field_22793, field_22785, field_22789 / 2, 14, 0xFFFFFF);

		int left = getLeft();
		int contentWidth = getContentWidth();

		// The clipped area runs from CONTENT_TOP down to 4 pixels below field_22790 -
		// BOTTOM_MARGIN and extends 4 pixels past the content on each side. Labels and row widgets
		// are drawn before method_44380, so super then draws the tabs and done button outside it.
		graphics.method_44379(left - 4, CONTENT_TOP, left + contentWidth + 4, field_22790 - BOTTOM_MARGIN + 4);
		int y = TOP - scrollOffset;
		for (ConfigEntry entry : currentCategory().entries()) {
			// Labels use the same y formula as the rows, so they stay aligned when scrolled, drawn
			// 6 pixels below each row's top.
			graphics.method_27535(field_22793, entry.getLabel(), left, y + 6, 0xE0E0E0);
			y += ROW_HEIGHT;
		}

		for (class_339 row : rowWidgets) {
			row.method_25394(graphics, mouseX, mouseY, partialTick);
		}
		graphics.method_44380();

		super.method_25394(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double yDelta) {
		// At height 240 the viewport is 136; with contentHeight 336, maxScroll is 200. A yDelta of
		// 1 moves the list 24 pixels toward the top. The method returns true even when there is
		// nothing to scroll.
		int viewport = field_22790 - TOP - BOTTOM_MARGIN;
		int maxScroll = Math.max(0, contentHeight - viewport);
		if (maxScroll > 0) {
			scrollOffset = class_3532.method_15340(scrollOffset - (int) (yDelta * ROW_HEIGHT), 0, maxScroll);
			// Moves the existing widgets instead of building the layout again.
			repositionRows();
		}
		return true;
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Row widgets take no click outside the clipped area, where they are not drawn.
		boolean clipped = mouseY < CONTENT_TOP || mouseY >= field_22790 - BOTTOM_MARGIN + 4;
		// Each row's field_22764 is set to false only for clicks outside the clipped band, and set
		// back to true right after, so the change lasts just for this click.
		rowWidgets.forEach(row -> row.field_22764 = !clipped);
		boolean handled = super.method_25402(mouseX, mouseY, button);
		rowWidgets.forEach(row -> row.field_22764 = true);
		return handled;
	}

	private void repositionRows() {
		int left = getLeft();
		int contentWidth = getContentWidth();
		int valueX = left + contentWidth - VALUE_WIDTH - RESET_WIDTH - 10;
		int resetX = left + contentWidth - RESET_WIDTH;
		int y = TOP - scrollOffset;
		int rowIndex = 0;
		for (class_339 widget : rowWidgets) {
			// Even indices are value widgets and odd indices are reset buttons; y advances after
			// each pair, matching the order in method_25426.
			widget.method_46421(rowIndex % 2 == 0 ? valueX : resetX);
			widget.method_46419(y);
			if (rowIndex % 2 == 1) {
				y += ROW_HEIGHT;
			}
			rowIndex++;
		}
	}

	@Override
	public void method_25419() {
		// Shows the screen this one was opened from instead of leaving none.
		field_22787.method_1507(parent);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
