/*
 * Describes a constraint-layout container whose JSON node is tagged "constraint" and, through
 * ParentEntity, can nest child nodes under "child"; the companion supplies attribute-name strings
 * for callers to use as keys.
 */
package ui.json.view

class ConstraintEntity(id: String) : ParentEntity(id) {

    /**
     * The values are the raw attribute names with no namespace prefix; they cover anchor pairs
     * (one side to a side of another view), bias, circular positioning, constrained size, margins
     * used when the target is gone, width and height rules, dimension ratio, and chain style and
     * weight.
     */
    companion object {//ConstraintLayoutattr属性名称
        const val StartToStartOf = "layout_constraintStart_toStartOf"
        const val StartToEndOf = "layout_constraintStart_toEndOf"
        const val EndToStartOf = "layout_constraintEnd_toStartOf"
        const val EndToEndOf = "layout_constraintEnd_toEndOf"
        const val TopToTopOf = "layout_constraintTop_toTopOf"
        const val TopToBottomOf = "layout_constraintTop_toBottomOf"
        const val BottomToBottomOf = "layout_constraintBottom_toBottomOf"
        const val BottomToTopOf = "layout_constraintBottom_toTopOf"
        const val BaselineToBaselineOf = "layout_constraintBaseline_toBaselineOf"
        const val HorizontalBias = "layout_constraintHorizontal_bias"
        const val VerticalBias = "layout_constraintVertical_bias"
        const val Circle = "layout_constraintCircle"
        const val CircleRadius = "layout_constraintCircleRadius"
        const val CircleAngle = "layout_constraintCircleAngle"
        const val ConstrainedWidth = "layout_constrainedWidth"
        const val ConstrainedHeight = "layout_constrainedHeight"
        const val GoneMarginStart = "layout_goneMarginStart"
        const val GoneMarginEnd = "layout_goneMarginEnd"
        const val GoneMarginTop = "layout_goneMarginTop"
        const val GoneMarginBottom = "layout_goneMarginBottom"
        const val WidthDefault = "layout_constraintWidth_default"
        const val HeightDefault = "layout_constraintHeight_default"
        const val WidthMin = "layout_constraintWidth_min"
        const val WidthMax = "layout_constraintWidth_max"
        const val WidthPercent = "layout_constraintWidth_percent"
        const val HeightMin = "layout_constraintHeight_min"
        const val HeightMax = "layout_constraintHeight_max"
        const val HeightPercent = "layout_constraintHeight_percent"
        const val DimensionRatio = "layout_constraintDimensionRatio"
        const val HorizontalChainStyle = "layout_constraintHorizontal_chainStyle"
        const val VerticalChainStyle = "layout_constraintVertical_chainStyle"
        const val HorizontalWeight = "layout_constraintHorizontal_weight"
        const val VerticalWeight = "layout_constraintVertical_weight"
    }

    /**
     * This runs after the superclass initializers, so json already exists; JSONObject.put replaces
     * any value already stored under "type", so this tag wins over one written earlier.
     */
    init {
        this.json.put("type", "constraint")
    }


}
