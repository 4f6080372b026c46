/*
 * Checks the launcher form. On first start the database is copied into place, and changing the
 * language spinner relabels the form. Each field is checked in turn, and a valid save writes one
 * TInfo row and opens the main menu. A later start skips the form.
 */
package Info.Pritaren.Space1;

import android.database.Cursor;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RegistrationTest extends AppTestBase {
	@Test
	public void firstStartCopiesDatabaseAndRegisters() {
		InformationActivity form = Robolectric.buildActivity(InformationActivity.class).setup().get();
		assertTrue(new File(QueryDataBase.PathSQL).exists());
		assertEquals("ثبت نام", form.getTitle().toString());
		assertEquals("نام و نام خانوادگی", form.txtName.getHint().toString());

		// Selection 1 of the language spinner is Arabic, and hints, button and title switch at
		// once.
		form.txtLan.setSelection(1);
		idle();
		assertEquals("الاسم الكامل", form.txtName.getHint().toString());
		assertEquals("الجوال", form.txtMobile.getHint().toString());
		assertEquals("تسجيل", form.btnSave.getText().toString());
		assertEquals("التسجيل", form.getTitle().toString());

		form.txtName.setText("Ali");
		// Name, then email, then mobile are checked; each refusal stops the save, so TInfo is
		// still empty afterwards.
		form.btnSave.performClick();
		assertEquals("أدخل الاسم الكامل", toast());
		form.txtName.setText("Ali Rezaei");
		form.txtEmail.setText("ali.mail.example");
		form.btnSave.performClick();
		assertEquals("البريد الإلكتروني غير صحيح", toast());
		form.txtEmail.setText("ali@mail.example");
		form.txtMobile.setText("091");
		form.btnSave.performClick();
		assertEquals("رقم الجوال غير صحيح", toast());
		assertEquals(0, count("TInfo"));

		// Selection 2 of the country spinner is the country written to TInfo, whose columns are
		// name, email, country, mobile and language.
		form.txtTel.setSelection(2);
		form.txtMobile.setText("09120000000");
		form.btnSave.performClick();
		assertEquals("تم التسجيل", toast());
		Cursor c = QueryDataBase.RunQueryWithResult("Select * from TInfo");
		c.moveToNext();
		assertEquals("Ali Rezaei|ali@mail.example|عراق|09120000000|TAr",
				c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4));
		assertTrue(form.isFinishing());
		open(form, FrmShowMenuMain.class);
		await();
	}

	@Test
	public void laterStartGoesToMainMenu() {
		register();
		// MobileUser is cleared so the test can show that a later start reloads it from TInfo
		// before it finishes and opens the menu.
		StringData.MobileUser = "";
		InformationActivity again = Robolectric.buildActivity(InformationActivity.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals("09120000000", StringData.MobileUser);
		open(again, FrmShowMenuMain.class);
		await();
	}
}
