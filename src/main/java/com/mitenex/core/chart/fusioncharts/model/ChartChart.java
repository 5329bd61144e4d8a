/*
 * Holds the settings of one chart and renders them, together with any child elements, as a single
 * `<chart ...>...</chart>` markup string. Callers fill the private fields through the setters, add
 * children through the inherited ChartElement API, and then call toString, which is the only place
 * in this class that reads the fields back. String settings appear only when Validator.isNotNull
 * accepts them, while every boolean setting is always written as '1' or '0'. Children are rendered
 * by calling their own toString in the order getChildren returns them, so a whole chart tree
 * becomes one string in a single pass.
 */
package com.mitenex.core.chart.fusioncharts.model;

import com.mitenex.core.util.Validator;

import org.apache.commons.lang3.StringEscapeUtils;

public class ChartChart extends ChartElement {
	
	/**
	 * Written under the lowercase attribute name numberprefix, not the field's spelling.
	 */
	private String numberPrefix;//数据前缀
	
	private String palette;//风格
	
	private String caption;//主标题
	
	private String yAxisName;//y轴名字
	
	private String xAxisName;//x轴名字
	
	/**
	 * Like every boolean field here, this is always written, so leaving it false still puts
	 * rotateNames='0' into the output rather than omitting it.
	 */
	private boolean rotateNames = false;//坐标轴上名字
	
	private String xAxisMaxValue;//整个图形对应的最大x轴
	
	private String xAxisMinValue;//整个图形对应的最小x轴
	
	private String yAxisMaxValue;//整个图形对应的最大y轴
	
	private String yAxisMinValue;//整个图形对应的最小y轴
	
	private String decimals;//除数值后面跟着的小数点位数
	
	private String numDivLines;//整个图形分为几块
	
	private boolean showLegend = false;//是否显示当前图形的数据项对应的意义
	
	private boolean showNames = false;//x轴多列如何显示，是否全部显示
	
	private boolean showValues = false;//是否显示数值
	
	private boolean is3D = false;//是否是3D图形
	
	private boolean animation = false;//图形显示时是否要动画缓冲
	
	private boolean clipBubbles = false;//是否要将气泡图形剪切在画布里面
	
	private boolean showPlotBorder = false;//是否显示图形边框
	
	private String chartRightMargin;//图形距离右边的距离
	
	private String bgColor;//设置背景颜色
	
	private String outCnvBaseFontColor;//设置canvas外面的前景色
	
	private String plotFillAlpha;//前景色的透明度
	
	/**
	 * Kept apart from numvdivlines further down; each has its own setter and attribute, and both
	 * are written when both are set.
	 */
	private String numVDivLines;//估计X轴方向上面分块的个数
	
	private boolean showAlternateVGridColor = false;//是否显示X轴方向上面隔行网格颜色
	
	private String alternateVGridColor;//X轴方向上面隔行网格颜色
	
	private String divLineColor;//X轴方向上自带的分隔线的颜色
	
	private String vdivLineColor;//y轴方向上自带的分隔线的颜色
	
	private String baseFontColor;//设置canvas前景色
	
	private String canvasBorderThickness;//canvas边上粗细
	
	private String plotBorderThickness;//设置图形边框粗细
	
	private String subCaption;//子标题
	
	private String PYAxisName;//Y轴的第一个标题
	
	private String SYAxisName;//Y轴的第二个标题
	
	private String numberSuffix;//数值的后缀
	
	private String sNumberSuffix;//双轴数值的后缀
	
	private boolean setAdaptiveSYMin = false;//是否自动匹配最小值
	
	private boolean useRoundEdges = false;//是否要圆角
	
	private String sYAxisValuesDecimals;//双轴数据小数点后面的位数
	
	private boolean connectNullData = false;//当图形中有空值时，是否需要建立起连接
	
	private String formatNumberScale;//数据是否需要格式化高低单位
	
	private boolean enableSmartLabels = false;//是否允许对值进行旋转，以提高布局
	
	/**
	 * One of the few booleans that defaults to true, so an untouched chart renders
	 * enableRotation='1'.
	 */
	private boolean enableRotation = true;//是否允许旋转标签，提高布局
	
	private String bgRatio;//背景色前面的百分比
	
	private String bgAlpha;//背景透明度
	
	private String bgAngle;//背景色的角度
	
	private boolean showBorder = false;//是否显示边框
	
	private String startingAngle;//起始角度
	
	private String lineThickness;//线条粗细
	
	private String anchorRadius;//图形上面点的半径
	
	private String divLineAlpha;//区间点线之间的透明度
	
	private boolean divLineIsDashed = false;//是否采用虚线
	
	private boolean showAlternateHGridColor = false;//Y轴上面自带分隔点是否采用不同的颜色
	
	private String alternateHGridAlpha;//区间点线之间的透明度
	
	private String alternateHGridColor;//Y轴上面分隔点线间的颜色
	
	private String shadowAlpha;//阴影透明度
	
	private String labelStep;//当有很多标签时，选择展示的标签是隔多少才展示一个?
	
	/**
	 * Differs from numVDivLines only in letter case; toString writes it as its own attribute named
	 * numvdivlines.
	 */
	private String numvdivlines;//横向白色数据点线数量
	
	private boolean showSum = false;//是否显示total值
	
	private String legendBorderAlpha;//图例边框阴影
	
	/**
	 * Defaults to true, so overlapBars='1' is emitted unless setOverlapBars(false) is called.
	 */
	private boolean overlapBars = true;//是否重叠图表
	
	private boolean showShadow = false;//是否显示柱状图阴影
	
	private String toolTipBgColor;//提示框背景色
	
	private String toolTipBorderColor;//提示框边框色 
	
	private String canvasBorderColor;//canvas边框色
	
	private boolean overlapColumns = true;//是否重叠柱状图，默认true
	
	private boolean slantLabels = false;//是否倾斜标签
	
	/**
	 * Defaults to true like overlapColumns and enableRotation, so a new instance writes
	 * areaOverColumns='1'.
	 */
	private boolean areaOverColumns = true;//区域图是否位于柱状图之上
	
	private String chartOrder;//图走势排列
	
	private String endAngX;//饼状图x轴倾斜角度
	
	private String endAngY;//饼状图y轴倾斜角度
	
	private String yAxisValuesPadding;//y轴边距表示
	
	private String divLineDecimalPrecision;//每条Div线显示的小数点位数
	
	private String limitsDecimalPrecision;//显示x轴y轴的限制的小数点位数
	
	private String anchorBgAlpha;//图形定位节点的透明度
	
	private String numVisiblePlot;//3维小风车一个看见图形的数量
	
	private String plotGradientColor;//图形的渐变色
	
	private String scrollBtnPadding;//Button和图形之间的距离
	
	private String scrollHeight;//滚动区域高度
	
	private String scrollBtnWidth;//滚动按钮宽度 
	
	private String canvasPadding;//饼状图和外面区域的距离
	
	@Override
	public String toString() {
		// Builds the whole element in one buffer; the attribute order is fixed by the order of the
		// checks below, not by the order the fields are declared in.
		StringBuffer buf = new StringBuffer();
		// The trailing space lets the first attribute follow directly, and every attribute
		// appended later also ends in a space, so no separator logic is needed.
		buf.append("<chart ");
		// String options all follow this pattern: written as name='value' plus a trailing space
		// only when Validator.isNotNull accepts the value, otherwise the attribute is left out
		// entirely. The value goes in exactly as stored, except that the titles (caption,
		// subCaption and the axis names) are XML-escaped.
		if(Validator.isNotNull(numberPrefix)){
			// The prefix is copied verbatim with no escaping, so whatever text the caller stored
			// reaches the output unchanged.
			buf.append("numberprefix='").append(numberPrefix).append("' ");
		}
		if(Validator.isNotNull(palette)){
			buf.append("palette='").append(palette).append("' ");
		}
		if(Validator.isNotNull(caption)){
			// escapeXml turns markup characters into entities, e.g. a caption of A&B becomes
			// caption='A&amp;B', and an apostrophe becomes &apos; so it cannot close the
			// single-quoted value early.
			buf.append("caption='").append(StringEscapeUtils.escapeXml(caption)).append("' ");
		}
		if(Validator.isNotNull(yAxisName)){
			buf.append("yAxisName='").append(StringEscapeUtils.escapeXml(yAxisName)).append("' ");
		}
		if(Validator.isNotNull(xAxisName)){
			buf.append("xAxisName='").append(StringEscapeUtils.escapeXml(xAxisName)).append("' ");
		}
		// Boolean options use the opposite rule to strings: they are never skipped, and each one
		// writes exactly one attribute with '1' for true and '0' for false.
		if(useRoundEdges){
			buf.append("useRoundEdges='1' ");
		}else{
			buf.append("useRoundEdges='0' ");
		}
		if(showValues){
			buf.append("showValues='1' ");
		}else{
			buf.append("showValues='0' ");
		}
		// From here the string checks follow no grouping; legendBorderAlpha is written before
		// subCaption simply because of where its check sits.
		if(Validator.isNotNull(legendBorderAlpha)){
			buf.append("legendBorderAlpha='").append(legendBorderAlpha).append("' ");
		}
		if(Validator.isNotNull(subCaption)){
			buf.append("subCaption='").append(StringEscapeUtils.escapeXml(subCaption)).append("' ");
		}
		if(Validator.isNotNull(divLineDecimalPrecision)){
			buf.append("divLineDecimalPrecision='").append(divLineDecimalPrecision).append("' ");
		}
		if(Validator.isNotNull(limitsDecimalPrecision)){
			buf.append("limitsDecimalPrecision='").append(limitsDecimalPrecision).append("' ");
		}
		// The primary and secondary axis titles are treated as titles and escaped, just like
		// caption and the x and y axis names.
		if(Validator.isNotNull(PYAxisName)){
			buf.append("PYAxisName='").append(StringEscapeUtils.escapeXml(PYAxisName)).append("' ");
		}
		if(Validator.isNotNull(SYAxisName)){
			buf.append("SYAxisName='").append(StringEscapeUtils.escapeXml(SYAxisName)).append("' ");
		}
		if(Validator.isNotNull(formatNumberScale)){
			buf.append("formatNumberScale='").append(formatNumberScale).append("' ");
		}
		if(Validator.isNotNull(numVisiblePlot)){
			buf.append("numVisiblePlot='").append(numVisiblePlot).append("' ");
		}
		// With defaults untouched, this writes animation='0' because the field starts out false.
		if(animation){
			buf.append("animation='1' ");
		}else{
			buf.append("animation='0' ");
		}
		if(clipBubbles){
			buf.append("clipBubbles='1' ");
		}else{
			buf.append("clipBubbles='0' ");
		}
		// Axis limits are stored as strings, so a value such as 100 is written as
		// xAxisMaxValue='100' with no numeric parsing or range check here.
		if(Validator.isNotNull(xAxisMaxValue)){
			buf.append("xAxisMaxValue='").append(xAxisMaxValue).append("' ");
		}
		if(Validator.isNotNull(xAxisMinValue)){
			buf.append("xAxisMinValue='").append(xAxisMinValue).append("' ");
		}
		if(Validator.isNotNull(yAxisMaxValue)){
			buf.append("yAxisMaxValue='").append(yAxisMaxValue).append("' ");
		}
		if(Validator.isNotNull(yAxisMinValue)){
			buf.append("yAxisMinValue='").append(yAxisMinValue).append("' ");
		}
		if(showPlotBorder){
			buf.append("showPlotBorder='1' ");
		}else{
			buf.append("showPlotBorder='0' ");
		}
		if(Validator.isNotNull(chartRightMargin)){
			buf.append("chartRightMargin='").append(chartRightMargin).append("' ");
		}
		if(is3D){
			buf.append("is3D='1' ");
		}else{
			buf.append("is3D='0' ");
		}
		// decimals is emitted verbatim; a stored value of 2 yields decimals='2'.
		if(Validator.isNotNull(decimals)){
			buf.append("decimals='").append(decimals).append("' ");
		}
		// This writes the secondary suffix from sNumberSuffix, which only setSNumberSuffix
		// assigns; numberSuffix is written separately further down.
		if(Validator.isNotNull(sNumberSuffix)){
			buf.append("sNumberSuffix='").append(sNumberSuffix).append("' ");
		}
		if(rotateNames){
			buf.append("rotateNames='1' ");
		}else{
			buf.append("rotateNames='0' ");
		}
		if(Validator.isNotNull(numDivLines)){
			buf.append("numDivLines='").append(numDivLines).append("' ");
		}
		if(showLegend){
			buf.append("showLegend='1' ");
		}else{
			buf.append("showLegend='0' ");
		}
		if(showNames){
			buf.append("showNames='1' ");
		}else{
			buf.append("showNames='0' ");
		}
		if(Validator.isNotNull(sYAxisValuesDecimals)){
			buf.append("sYAxisValuesDecimals='").append(sYAxisValuesDecimals).append("' ");
		}
		if(connectNullData){
			buf.append("connectNullData='1' ");
		}else{
			buf.append("connectNullData='0' ");
		}
		// The field name starts with set, so its attribute is setAdaptiveSYMin and its setter is
		// setSetAdaptiveSYMin.
		if(setAdaptiveSYMin){
			buf.append("setAdaptiveSYMin='1' ");
		}else{
			buf.append("setAdaptiveSYMin='0' ");
		}
		if(Validator.isNotNull(yAxisValuesPadding)){
			buf.append("yAxisValuesPadding='").append(yAxisValuesPadding).append("' ");
		}
		if(Validator.isNotNull(numberSuffix)){
			buf.append("numberSuffix='").append(numberSuffix).append("' ");
		}
		if(showSum){
			buf.append("showSum='1' ");
		}else{
			buf.append("showSum='0' ");
		}
		// Because overlapBars defaults to true, an unconfigured chart gets overlapBars='1' from
		// this branch.
		if(overlapBars){
			buf.append("overlapBars='1' ");
		}else{
			buf.append("overlapBars='0' ");
		}
		if(showShadow){
			buf.append("showShadow='1' ");
		}else{
			buf.append("showShadow='0' ");
		}
		if(Validator.isNotNull(canvasBorderColor)){
			buf.append("canvasBorderColor='").append(canvasBorderColor).append("' ");
		}
		if(Validator.isNotNull(canvasBorderThickness)){
			buf.append("canvasBorderThickness='").append(canvasBorderThickness).append("' ");
		}
		if(Validator.isNotNull(toolTipBorderColor)){
			buf.append("toolTipBorderColor='").append(toolTipBorderColor).append("' ");
		}
		if(Validator.isNotNull(outCnvBaseFontColor)){
			buf.append("outCnvBaseFontColor='").append(outCnvBaseFontColor).append("' ");
		}
		if(showAlternateVGridColor){
			buf.append("showAlternateVGridColor='1' ");
		}else{
			buf.append("showAlternateVGridColor='0' ");
		}
		// The value is copied as stored from alternateVGridColor.
		if(Validator.isNotNull(alternateVGridColor)){
			buf.append("AlternateVGridColor='").append(alternateVGridColor).append("' ");
		}
		if(Validator.isNotNull(divLineColor)){
			buf.append("divLineColor='").append(divLineColor).append("' ");
		}
		if(Validator.isNotNull(vdivLineColor)){
			buf.append("vdivLineColor='").append(vdivLineColor).append("' ");
		}
		if(Validator.isNotNull(baseFontColor)){
			buf.append("baseFontColor='").append(baseFontColor).append("' ");
		}
		if(Validator.isNotNull(toolTipBgColor)){
			buf.append("toolTipBgColor='").append(toolTipBgColor).append("' ");
		}
		if(Validator.isNotNull(plotFillAlpha)){
			buf.append("plotFillAlpha='").append(plotFillAlpha).append("' ");
		}
		// Together with the numvdivlines check later, a chart with both fields set carries two
		// attributes whose names differ only in case.
		if(Validator.isNotNull(numVDivLines)){
			buf.append("numVDivLines='").append(numVDivLines).append("' ");
		}
		// overlapColumns starts true, so this branch writes '1' unless the caller turned it off.
		if(overlapColumns){
			buf.append("overlapColumns='1' ");
		}else{
			buf.append("overlapColumns='0' ");
		}
		if(Validator.isNotNull(bgColor)){
			buf.append("bgColor='").append(bgColor).append("' ");
		}
		if(Validator.isNotNull(bgAngle)){
			buf.append("bgAngle='").append(bgAngle).append("' ");
		}
		if(Validator.isNotNull(bgAlpha)){
			buf.append("bgAlpha='").append(bgAlpha).append("' ");
		}
		if(Validator.isNotNull(lineThickness)){
			buf.append("lineThickness='").append(lineThickness).append("' ");
		}
		if(Validator.isNotNull(anchorRadius)){
			buf.append("anchorRadius='").append(anchorRadius).append("' ");
		}
		if(Validator.isNotNull(divLineAlpha)){
			buf.append("divLineAlpha='").append(divLineAlpha).append("' ");
		}
		// divLineIsDashed is always written; with the default it gives divLineIsDashed='0'.
		if(divLineIsDashed){
			buf.append("divLineIsDashed='1' ");
		}else{
			buf.append("divLineIsDashed='0' ");
		}
		if(showAlternateHGridColor){
			buf.append("showAlternateHGridColor='1' ");
		}else{
			buf.append("showAlternateHGridColor='0' ");
		}
		if(Validator.isNotNull(alternateHGridAlpha)){
			buf.append("alternateHGridAlpha='").append(alternateHGridAlpha).append("' ");
		}
		if(Validator.isNotNull(alternateHGridColor)){
			buf.append("alternateHGridColor='").append(alternateHGridColor).append("' ");
		}
		if(Validator.isNotNull(shadowAlpha)){
			buf.append("shadowAlpha='").append(shadowAlpha).append("' ");
		}
		if(Validator.isNotNull(labelStep)){
			buf.append("labelStep='").append(labelStep).append("' ");
		}
		// Written under the all-lowercase name, separately from numVDivLines above.
		if(Validator.isNotNull(numvdivlines)){
			buf.append("numvdivlines='").append(numvdivlines).append("' ");
		}
		if(Validator.isNotNull(plotBorderThickness)){
			buf.append("plotBorderThickness='").append(plotBorderThickness).append("' ");
		}
		if(showBorder){
			buf.append("showBorder='1' ");
		}else{
			buf.append("showBorder='0' ");
		}
		if(Validator.isNotNull(bgRatio)){
			buf.append("bgRatio='").append(bgRatio).append("' ");
		}
		if(enableSmartLabels){
			buf.append("enableSmartLabels='1' ");
		}else{
			buf.append("enableSmartLabels='0' ");
		}
		// enableRotation defaults to true, so this is one of the boolean attributes that renders
		// as '1' without any setter call.
		if(enableRotation){
			buf.append("enableRotation='1' ");
		}else{
			buf.append("enableRotation='0' ");
		}
		if(Validator.isNotNull(startingAngle)){
			buf.append("startingAngle='").append(startingAngle).append("' ");
		}
		// The remaining string options, from canvasPadding through chartOrder, follow the same
		// skip-if-rejected rule and are copied without escaping.
		if(Validator.isNotNull(canvasPadding)){
			buf.append("canvasPadding='").append(canvasPadding).append("' ");
		}
		if(Validator.isNotNull(scrollBtnWidth)){
			buf.append("scrollBtnWidth='").append(scrollBtnWidth).append("' ");
		}
		if(Validator.isNotNull(scrollHeight)){
			buf.append("scrollHeight='").append(scrollHeight).append("' ");
		}
		if(Validator.isNotNull(scrollBtnPadding)){
			buf.append("scrollBtnPadding='").append(scrollBtnPadding).append("' ");
		}
		if(Validator.isNotNull(plotGradientColor)){
			buf.append("plotGradientColor='").append(plotGradientColor).append("' ");
		}
		if(Validator.isNotNull(anchorBgAlpha)){
			buf.append("anchorBgAlpha='").append(anchorBgAlpha).append("' ");
		}
		if(Validator.isNotNull(endAngX)){
			buf.append("endAngX='").append(endAngX).append("' ");
		}
		if(Validator.isNotNull(endAngY)){
			buf.append("endAngY='").append(endAngY).append("' ");
		}
		if(Validator.isNotNull(chartOrder)){
			buf.append("chartOrder='").append(chartOrder).append("' ");
		}
		if(slantLabels){
			buf.append("slantLabels='1' ");
		}else{
			buf.append("slantLabels='0' ");
		}
		// Last attribute; like the others it ends with a space, so the opening tag closes as
		// ...areaOverColumns='1' > with a space before the bracket.
		if(areaOverColumns){
			buf.append("areaOverColumns='1' ");
		}else{
			buf.append("areaOverColumns='0' ");
		}
		// Closes the opening tag only after every attribute is in place; attributes added after
		// this point would end up in the element's content instead of the tag.
		buf.append("> ");
		// Each child renders itself through its own toString, so nested elements that override it
		// are expanded recursively; children are concatenated with no separator, and with no
		// children the result is just the opening and closing tags.
		for(ChartElement chartElement : getChildren()){
			buf.append(chartElement.toString());
		}
		// The closing tag is always appended, so the output is one complete element even when the
		// child list is empty.
		buf.append("</chart>");
		return buf.toString();
	}

	/**
	 * Setters only store the argument; nothing is validated, trimmed or escaped here, and a value
	 * is first examined when toString passes it to Validator.isNotNull.
	 */
	public void setAlternateHGridAlpha(String alternateHGridAlpha) {
		this.alternateHGridAlpha = alternateHGridAlpha;
	}

	public void setAlternateHGridColor(String alternateHGridColor) {
		this.alternateHGridColor = alternateHGridColor;
	}

	public void setAlternateVGridColor(String alternateVGridColor) {
		this.alternateVGridColor = alternateVGridColor;
	}

	public void setAnchorBgAlpha(String anchorBgAlpha) {
		this.anchorBgAlpha = anchorBgAlpha;
	}

	public void setAnchorRadius(String anchorRadius) {
		this.anchorRadius = anchorRadius;
	}

	/**
	 * Booleans have no unset state, so calling this with false is the same as never calling it,
	 * given the false default.
	 */
	public void setAnimation(boolean animation) {
		this.animation = animation;
	}

	public void setAreaOverColumns(boolean areaOverColumns) {
		this.areaOverColumns = areaOverColumns;
	}

	public void setBaseFontColor(String baseFontColor) {
		this.baseFontColor = baseFontColor;
	}

	public void setBgAlpha(String bgAlpha) {
		this.bgAlpha = bgAlpha;
	}

	public void setBgAngle(String bgAngle) {
		this.bgAngle = bgAngle;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setBgRatio(String bgRatio) {
		this.bgRatio = bgRatio;
	}

	public void setCanvasBorderColor(String canvasBorderColor) {
		this.canvasBorderColor = canvasBorderColor;
	}

	public void setCanvasBorderThickness(String canvasBorderThickness) {
		this.canvasBorderThickness = canvasBorderThickness;
	}

	public void setCanvasPadding(String canvasPadding) {
		this.canvasPadding = canvasPadding;
	}

	/**
	 * The caption is stored raw; escaping happens only at render time, so storing A&B and
	 * rendering gives A&amp;B.
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setChartOrder(String chartOrder) {
		this.chartOrder = chartOrder;
	}

	public void setChartRightMargin(String chartRightMargin) {
		this.chartRightMargin = chartRightMargin;
	}

	public void setClipBubbles(boolean clipBubbles) {
		this.clipBubbles = clipBubbles;
	}

	public void setConnectNullData(boolean connectNullData) {
		this.connectNullData = connectNullData;
	}

	public void setDecimals(String decimals) {
		this.decimals = decimals;
	}

	public void setDivLineAlpha(String divLineAlpha) {
		this.divLineAlpha = divLineAlpha;
	}

	public void setDivLineColor(String divLineColor) {
		this.divLineColor = divLineColor;
	}

	public void setDivLineDecimalPrecision(String divLineDecimalPrecision) {
		this.divLineDecimalPrecision = divLineDecimalPrecision;
	}

	public void setDivLineIsDashed(boolean divLineIsDashed) {
		this.divLineIsDashed = divLineIsDashed;
	}

	public void setEnableRotation(boolean enableRotation) {
		this.enableRotation = enableRotation;
	}

	public void setEnableSmartLabels(boolean enableSmartLabels) {
		this.enableSmartLabels = enableSmartLabels;
	}

	public void setEndAngX(String endAngX) {
		this.endAngX = endAngX;
	}

	public void setEndAngY(String endAngY) {
		this.endAngY = endAngY;
	}

	public void setFormatNumberScale(String formatNumberScale) {
		this.formatNumberScale = formatNumberScale;
	}

	/**
	 * The parameter differs from the field only in letter case, which is why the assignment needs
	 * no this qualifier.
	 */
	public void setIs3D(boolean is3d) {
		is3D = is3d;
	}

	public void setLabelStep(String labelStep) {
		this.labelStep = labelStep;
	}

	public void setLegendBorderAlpha(String legendBorderAlpha) {
		this.legendBorderAlpha = legendBorderAlpha;
	}

	public void setLimitsDecimalPrecision(String limitsDecimalPrecision) {
		this.limitsDecimalPrecision = limitsDecimalPrecision;
	}

	public void setLineThickness(String lineThickness) {
		this.lineThickness = lineThickness;
	}

	public void setNumberPrefix(String numberPrefix) {
		this.numberPrefix = numberPrefix;
	}

	public void setNumberSuffix(String numberSuffix) {
		this.numberSuffix = numberSuffix;
	}

	public void setNumDivLines(String numDivLines) {
		this.numDivLines = numDivLines;
	}

	/**
	 * Sets the lowercase numvdivlines field, not numVDivLines; the two setters differ only in
	 * capitalization and feed different attributes.
	 */
	public void setNumvdivlines(String numvdivlines) {
		this.numvdivlines = numvdivlines;
	}

	/**
	 * Sets numVDivLines, rendered as the numVDivLines attribute.
	 */
	public void setNumVDivLines(String numVDivLines) {
		this.numVDivLines = numVDivLines;
	}

	public void setNumVisiblePlot(String numVisiblePlot) {
		this.numVisiblePlot = numVisiblePlot;
	}

	public void setOutCnvBaseFontColor(String outCnvBaseFontColor) {
		this.outCnvBaseFontColor = outCnvBaseFontColor;
	}

	public void setOverlapBars(boolean overlapBars) {
		this.overlapBars = overlapBars;
	}

	public void setOverlapColumns(boolean overlapColumns) {
		this.overlapColumns = overlapColumns;
	}

	public void setPalette(String palette) {
		this.palette = palette;
	}

	public void setPlotBorderThickness(String plotBorderThickness) {
		this.plotBorderThickness = plotBorderThickness;
	}

	public void setPlotFillAlpha(String plotFillAlpha) {
		this.plotFillAlpha = plotFillAlpha;
	}

	public void setPlotGradientColor(String plotGradientColor) {
		this.plotGradientColor = plotGradientColor;
	}

	/**
	 * The parameter is named axisName, but it sets PYAxisName, which toString escapes before
	 * writing.
	 */
	public void setPYAxisName(String axisName) {
		PYAxisName = axisName;
	}

	public void setRotateNames(boolean rotateNames) {
		this.rotateNames = rotateNames;
	}

	public void setScrollBtnPadding(String scrollBtnPadding) {
		this.scrollBtnPadding = scrollBtnPadding;
	}

	public void setScrollBtnWidth(String scrollBtnWidth) {
		this.scrollBtnWidth = scrollBtnWidth;
	}

	public void setScrollHeight(String scrollHeight) {
		this.scrollHeight = scrollHeight;
	}

	/**
	 * The doubled set in the name comes from the field itself being called setAdaptiveSYMin.
	 */
	public void setSetAdaptiveSYMin(boolean setAdaptiveSYMin) {
		this.setAdaptiveSYMin = setAdaptiveSYMin;
	}

	public void setShadowAlpha(String shadowAlpha) {
		this.shadowAlpha = shadowAlpha;
	}

	public void setShowAlternateHGridColor(boolean showAlternateHGridColor) {
		this.showAlternateHGridColor = showAlternateHGridColor;
	}

	public void setShowAlternateVGridColor(boolean showAlternateVGridColor) {
		this.showAlternateVGridColor = showAlternateVGridColor;
	}

	public void setShowBorder(boolean showBorder) {
		this.showBorder = showBorder;
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}

	public void setShowNames(boolean showNames) {
		this.showNames = showNames;
	}

	public void setShowPlotBorder(boolean showPlotBorder) {
		this.showPlotBorder = showPlotBorder;
	}

	public void setShowShadow(boolean showShadow) {
		this.showShadow = showShadow;
	}

	public void setShowSum(boolean showSum) {
		this.showSum = showSum;
	}

	public void setShowValues(boolean showValues) {
		this.showValues = showValues;
	}

	public void setSlantLabels(boolean slantLabels) {
		this.slantLabels = slantLabels;
	}

	/**
	 * Despite the parameter name, this assigns sNumberSuffix, the secondary suffix, and leaves
	 * numberSuffix untouched.
	 */
	public void setSNumberSuffix(String numberSuffix) {
		sNumberSuffix = numberSuffix;
	}

	public void setStartingAngle(String startingAngle) {
		this.startingAngle = startingAngle;
	}

	public void setSubCaption(String subCaption) {
		this.subCaption = subCaption;
	}

	/**
	 * Assigns the secondary axis title SYAxisName, which toString escapes.
	 */
	public void setSYAxisName(String axisName) {
		SYAxisName = axisName;
	}

	/**
	 * Sets sYAxisValuesDecimals; it is written as given, with no check that it is numeric.
	 */
	public void setSYAxisValuesDecimals(String axisValuesDecimals) {
		sYAxisValuesDecimals = axisValuesDecimals;
	}

	public void setToolTipBgColor(String toolTipBgColor) {
		this.toolTipBgColor = toolTipBgColor;
	}

	public void setToolTipBorderColor(String toolTipBorderColor) {
		this.toolTipBorderColor = toolTipBorderColor;
	}

	public void setUseRoundEdges(boolean useRoundEdges) {
		this.useRoundEdges = useRoundEdges;
	}

	public void setVdivLineColor(String vdivLineColor) {
		this.vdivLineColor = vdivLineColor;
	}

	/**
	 * Axis limits arrive as strings and stay strings, so the caller decides the exact text that
	 * appears in xAxisMaxValue.
	 */
	public void setXAxisMaxValue(String axisMaxValue) {
		xAxisMaxValue = axisMaxValue;
	}

	public void setXAxisMinValue(String axisMinValue) {
		xAxisMinValue = axisMinValue;
	}

	/**
	 * Stores the raw x axis title; toString escapes it when writing xAxisName.
	 */
	public void setXAxisName(String axisName) {
		xAxisName = axisName;
	}

	public void setYAxisMaxValue(String axisMaxValue) {
		yAxisMaxValue = axisMaxValue;
	}

	public void setYAxisMinValue(String axisMinValue) {
		yAxisMinValue = axisMinValue;
	}

	/**
	 * Stores the raw y axis title; toString escapes it when writing yAxisName.
	 */
	public void setYAxisName(String axisName) {
		yAxisName = axisName;
	}

	/**
	 * Sets yAxisValuesPadding, written verbatim when Validator.isNotNull accepts it.
	 */
	public void setYAxisValuesPadding(String axisValuesPadding) {
		yAxisValuesPadding = axisValuesPadding;
	}

}
