/*
 * Paint helpers: getEffectiveColor resolves the single color a paint produces by drawing it onto a
 * shared 1×1 bitmap. getShadowTone classifies a shadow layer by its brightness, and describePaint
 * builds a readable summary.
 */
package viewtypes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import app.ui.DensityUtils
import app.color.ColorFormatter
import reflection.ClassLookup

private val probeBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
private val probeCanvas = Canvas(probeBitmap)

/**
 * Looked up by name; when it is null, no shader counts as a runtime shader.
 */
private val runtimeShaderClass = ClassLookup.find("android.graphics.RuntimeShader")


/**
 * The radius cutoff scales with density, so shadows smaller than 5 dp count as none.
 */
private val shadowRadiusThreshold = 5f * DensityUtils.density

fun Paint.getEffectiveColor(): Int {
    val isRuntime = runtimeShaderClass?.isInstance(shader) == true
    // A runtime shader's output is not probed; it reports 0.
    if(isRuntime) return 0

    // A plain paint returns its color without drawing.
    if (shader == null && colorFilter == null && maskFilter == null)
        return color

    // resolve shader and filters by drawing the paint onto a single pixel
    val savedPathEffect = pathEffect
    val savedCap = strokeCap
    val savedStyle = style
    pathEffect = null
    strokeCap = Paint.Cap.BUTT
    this.style = Paint.Style.FILL
    // Clearing the pixel keeps the result from mixing with the previous probe.
    probeBitmap.setPixel(0, 0, 0)
    probeCanvas.drawRect(0f, 0f, 1f, 1f, this)
    pathEffect = savedPathEffect
    strokeCap = savedCap
    this.style = savedStyle

    return probeBitmap.getPixel(0, 0)
}

/**
 * Classifies a visible shadow layer: 0 for none, 1 for a light shadow, 2 for a dark one.
 */
fun Paint.getShadowTone(): Int {
    // The shadow-layer getters need Q, so older devices always report no shadow.
    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q) return 0
    if(shadowLayerRadius < shadowRadiusThreshold) return 0
    val shadowColor = shadowLayerColor
    if(shadowColor == 0 || Color.alpha(shadowColor) < 25) return 0

    val r = Color.red(shadowColor)
    val g = Color.green(shadowColor)
    val b = Color.blue(shadowColor)

    // Luma weights: pure red gives 255 × 299 / 1000 = 76, below 128, so it is dark (2).
    val brightness = (r * 299 + g * 587 + b * 114) / 1000
    return if(brightness >= 128) 1 else 2
}

fun Paint.describePaint(): String{
    val blendMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) blendMode else null
    val colorFilter = colorFilter?.let { it::class.java.simpleName }
    val maskFilter = maskFilter?.let { it::class.java.simpleName }
    val pathEffect = pathEffect?.let { it::class.java.simpleName }
    val shader = shader?.let { it::class.java.simpleName }
    return "Paint(color: ${ColorFormatter.format(color)}, blendMode: $blendMode, colorFilter: $colorFilter, maskFilter: $maskFilter, pathEffect: $pathEffect, shader: $shader, style: $style, strokeWidth: $strokeWidth, textSize: $textSize, textScaleX: $textScaleX)"
}
