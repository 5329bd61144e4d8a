/*
 * Checks that the date keys and time categories of FusionChartsUtil line up, so chart data keyed
 * by formatDate lands under the right labels. It also checks that chart model objects render as
 * FusionCharts XML whose attribute values survive escaping.
 */
package com.mitenex.core.chart.fusioncharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitenex.core.chart.fusioncharts.model.ChartCategories;
import com.mitenex.core.chart.fusioncharts.model.ChartCategory;
import com.mitenex.core.chart.fusioncharts.model.ChartChart;
import com.mitenex.core.chart.fusioncharts.model.ChartDataSet;
import com.mitenex.core.chart.fusioncharts.model.ChartImpl;
import com.mitenex.core.chart.fusioncharts.model.ChartModelImpl;
import com.mitenex.core.chart.fusioncharts.model.ChartSet;

import java.io.StringReader;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class FusionChartsUtilTest {

	private static Date date(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// clear zeroes the time fields and milliseconds, so the result is midnight; month is taken
		// 1-based and shifted to Calendar's 0-based field.
		c.clear();
		c.set(year, month - 1, day);
		return c.getTime();
	}

	/**
	 * A line chart of weeks 1-4: the data keyed by formatDate must meet the categories of
	 * getXmlCategoriesByTime (both pad the week number); so must the hours of an hourly chart.
	 */
	@Test
	public void lineChartOfWeeks() {
		Date base = date(2026, 1, 5);
		Map<String, String> data = new HashMap<String, String>();
		for (int i = 0; i < 4; i++) {
			// Four points a week apart, worth 10, 20, 30 and 40, each keyed by its week.
			data.put(FusionChartsUtil.formatDate(new Date(base.getTime() + i * 7L * 24 * 3600 * 1000), "week"), String.valueOf(10 * (i + 1)));
		}
		String[] weeks = FusionChartsUtil.getXmlCategoriesByTime(base, "week", 4);

		ChartChart chart = new ChartChart();
		chart.setCaption("visits");
		ChartCategories categories = new ChartCategories();
		ChartDataSet dataSet = new ChartDataSet();
		dataSet.setSeriesName("web");
		for (String week : weeks) {
			ChartCategory category = new ChartCategory();
			category.setLabel(week);
			categories.addChild(category);
			ChartSet set = new ChartSet();
			// A week with no matching key would give a null value, so the exact value sequence
			// asserted below proves every category found its point.
			set.setValue(data.get(week));
			dataSet.addChild(set);
		}
		chart.addChild(categories);
		chart.addChild(dataSet);
		String xml = chart.toString();

		// Attribute values come out single-quoted.
		assertTrue(xml, xml.startsWith("<chart caption='visits' "));
		assertTrue(xml, xml.contains("<categories > <category label='" + weeks[0] + "' />"));
		assertEquals(2, weeks[0].length());
		assertTrue(xml, xml.endsWith("<dataSet seriesName='web' > <set value='10' /><set value='20' /><set value='30' /><set value='40' /></dataSet></chart>"));

		String[] hours = FusionChartsUtil.getXmlCategoriesByTime(base, null, "hour", null);
		assertEquals(24, hours.length);
		// One minute past hour 7 still falls in the hour-7 category, and the last of the 24
		// categories is hour 23.
		assertEquals(hours[7], FusionChartsUtil.formatDate(new Date(base.getTime() + 7L * 3600 * 1000 + 60000), "hour"));
		assertEquals(hours[23], FusionChartsUtil.formatDate(new Date(base.getTime() + 23L * 3600 * 1000), "hour"));
	}

	/**
	 * A column chart of the seven days of a week: seven different labels, each the key of its day.
	 */
	@Test
	public void columnChartOfDaysOfWeek() {
		Date base = date(2026, 3, 2);
		String[] days = FusionChartsUtil.getXmlCategoriesByTime(base, null, "dayOfWeek", null);
		// A set drops duplicates, so a size of 7 means no two days share a label.
		assertEquals(7, new HashSet<String>(java.util.Arrays.asList(days)).size());
		// days[2] is the day two after base.
		assertEquals(FusionChartsUtil.formatDate(date(2026, 3, 4), "day"), days[2]);

		ChartModelImpl model = new ChartModelImpl();
		model.setName(days[2]);
		model.setValue("7");
		// The clone keeps name and value, and the rendered set then shows both.
		ChartImpl copy = (ChartImpl) model.clone();
		ChartChart chart = new ChartChart();
		ChartSet set = new ChartSet();
		set.setLabel(copy.getName());
		set.setValue(copy.getValue());
		chart.addChild(set);
		assertTrue(chart.toString(), chart.toString().endsWith("> <set label='" + days[2] + "' value='7' /></chart>"));
	}

	/**
	 * Titles and labels with apostrophes, ampersands and angle brackets still give well-formed chart
	 * XML that reads back as given.
	 */
	@Test
	public void namesWithMarkupCharacters() throws Exception {
		ChartChart chart = new ChartChart();
		chart.setCaption("Sales <R&D>");
		// The apostrophe matters because attributes are single-quoted; < and & need escaping in
		// any attribute.
		chart.setXAxisName("Rep's name");
		ChartSet set = new ChartSet();
		set.setLabel("O'Brien");
		set.setName("Smith & Sons");
		set.setValue("3");
		chart.addChild(set);
		// Parsing fails on malformed XML and getAttribute returns the unescaped text, so each
		// equality proves the value round-trips.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(chart.toString()))).getDocumentElement();
		assertEquals("Sales <R&D>", root.getAttribute("caption"));
		assertEquals("Rep's name", root.getAttribute("xAxisName"));
		Element point = (Element) root.getElementsByTagName("set").item(0);
		assertEquals("O'Brien", point.getAttribute("label"));
		assertEquals("Smith & Sons", point.getAttribute("name"));
	}
}
