/*
 * Assembles the markdown renderer for a given view and color pair. It builds a table theme tinted
 * with the primary color and registers the plugins. A registry then orders them, and each ordered
 * plugin configures the parser, theme, configuration, visitors and span factories in turn.
 * Configuration parts no plugin set get defaults before the configuration, visitor factory and
 * final xf.g_2 instance are built.
 */
package im.crisp.client.internal.markdown;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;

import im.crisp.client.internal.contextcolor.ContextColorPluginFactory;
import im.crisp.client.internal.coreplugin.MarkdownCorePlugin;
import im.crisp.client.internal.viewplugin.ViewPluginFactory;

import io.noties.markwon.image.l_2;
import io.noties.markwon.image.m_2;

import java.util.ArrayList;
import java.util.Collections;

import org.commonmark.parser.Parser;

import xa.b0_2;
import xa.c0_2;

import xf.c_2;
import xf.d_2;
import xf.p_2;

import yf.e_2;
import yf.f_2;

/**
 * Helper to create a markdown instance used to render markdown content.
 */
public final class MarkdownFactory {
    public static c_2 create(@NonNull Context context, @NonNull View bubbleView, int primaryColor, int secondaryColor) {
        int colorR = Color.red(primaryColor);
        int colorG = Color.green(primaryColor);
        int colorB = Color.blue(primaryColor);

        // Each dp value becomes pixels as dp * density + 0.5, truncated, which rounds it: at
        // density 2.75, 4 dp gives (int) 11.5 = 11 px and 1 dp gives (int) 3.25 = 3 px.
        final float scale = context.getResources().getDisplayMetrics().density;

        // Convert the dps to pixels, based on density scale
        g3.b_2 tableThemeBuilder = new g3.b_2();
        tableThemeBuilder.a = (int) (4 * scale + 0.5f);
        tableThemeBuilder.c = (int) (1 * scale + 0.5f);
        // Table colors reuse the primary RGB with alphas 0, 38 and 64, giving the same hue fully
        // transparent, faint and a little stronger.
        tableThemeBuilder.d = Color.argb(0, colorR, colorG, colorB);
        tableThemeBuilder.f = Color.argb(38, colorR, colorG, colorB);
        tableThemeBuilder.b = Color.argb(64, colorR, colorG, colorB);
        g3.b_2 tableTheme = new g3.b_2(tableThemeBuilder);

        d_2 builder = new d_2(context);

        // Configuration below follows the registry's list registry.b, not this registration list.
        builder.a(MarkdownCorePlugin.create());
        builder.a(ContextColorPluginFactory.create(context, primaryColor));
        builder.a(ViewPluginFactory.create(bubbleView));
        builder.a(new yf.c_2());
        builder.a(new m_2());
        builder.a(CrispMarkdownPlugin.createWithColors(context, primaryColor, secondaryColor));
        builder.a(new gg.c_2());
        builder.a(new bg.b_2(tableTheme));

        // Build the markdown instance from the registered plugins
        ArrayList<xf.a_2> plugins = builder.b;
        if (plugins.isEmpty()) {
            throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
        }
        p_2 registry = new p_2(plugins);
        // Each plugin is handed to the registry in turn, and the resulting registry.b is what
        // every later step iterates.
        for (xf.a_2 plugin : plugins) {
            registry.a(plugin);
        }
        ArrayList<xf.a_2> orderedPlugins = registry.b;

        Parser.Builder parserBuilder = new Parser.Builder();
        float builderScale = builder.a.getResources().getDisplayMetrics().density;
        e_2 themeBuilder = new e_2();
        // The default theme sizes use the same rounding from dp to pixels, with density read
        // through builder.a.
        themeBuilder.j = (int) (8 * builderScale + 0.5F);
        themeBuilder.b = (int) (24 * builderScale + 0.5F);
        themeBuilder.c = (int) (4 * builderScale + 0.5F);
        themeBuilder.e = (int) (1 * builderScale + 0.5F);
        themeBuilder.k = (int) (1 * builderScale + 0.5F);
        themeBuilder.l = (int) (4 * builderScale + 0.5F);
        xf.e_2 configurationBuilder = new xf.e_2();
        xf.m_2 visitorBuilder = new xf.m_2();
        g_2 spansBuilder = new g_2(4);
        // Each plugin runs all five configure steps before the next one starts, so a later plugin
        // can overwrite what an earlier one set in a shared builder.
        for (xf.a_2 plugin : orderedPlugins) {
            plugin.configureParser(parserBuilder);
            plugin.configureTheme(themeBuilder);
            plugin.configureConfiguration(configurationBuilder);
            plugin.configureVisitor(visitorBuilder);
            plugin.configureSpansFactory(spansBuilder);
        }
        f_2 theme = new f_2(themeBuilder);
        // Span factories are wrapped in an unmodifiable view only after every plugin has added its
        // entries.
        h_2 spansFactory = new h_2(Collections.unmodifiableMap(spansBuilder.a));
        // Set after the plugin loop, so any value a plugin placed in these two fields is replaced.
        configurationBuilder.a = theme;
        configurationBuilder.g = spansFactory;
        // Each remaining part gets a default only when no plugin set it, so field f keeps
        // CrispMarkdownPlugin's ScalingImageSizeResolver.
        if (configurationBuilder.b == null) {
            configurationBuilder.b = new io.noties.markwon.image.d_2();
        }
        if (configurationBuilder.c == null) {
            configurationBuilder.c = new c0_2(18);
        }
        if (configurationBuilder.d == null) {
            configurationBuilder.d = new b0_2(17, 0);
        }
        if (configurationBuilder.e == null) {
            configurationBuilder.e = new b0_2(null);
        }
        if (configurationBuilder.f == null) {
            configurationBuilder.f = new l_2();
        }
        xf.f_2 configuration = new xf.f_2(configurationBuilder);
        xf.m_2 visitorFactory = new xf.m_2(visitorBuilder, configuration);
        // The plugin list is passed as an unmodifiable view, so callers cannot add plugins through
        // it after creation.
        return new xf.g_2(builder.c, parserBuilder.build(), visitorFactory, Collections.unmodifiableList(orderedPlugins), builder.d);
    }
}
