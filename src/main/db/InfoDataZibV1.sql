-- Source of assets/DataBase/InfoDataZibV1.db, the database that InformationActivity copies on
-- first start; the build turns it into the .db file with sqlite3.
CREATE TABLE TInfo (Name TEXT, Email TEXT, Tel TEXT, Mobile TEXT, Language TEXT);
CREATE TABLE TSettingApp (ID TEXT, VAL TEXT);
INSERT INTO TSettingApp VALUES ('CO', '0');
INSERT INTO TSettingApp VALUES ('CountMessage', '15');
CREATE TABLE TFilm (ID TEXT, NameFilm TEXT, Type1 TEXT, Type2 TEXT, Comment TEXT, DateEnglish TEXT, DatePersion TEXT, Time TEXT, Channel TEXT);
CREATE TABLE TMessage (ID INTEGER, Title TEXT, Text TEXT, Sender TEXT);
CREATE TABLE TNews (ID INTEGER, Text TEXT, Date TEXT);
CREATE TABLE TNews2 (ID INTEGER, Text TEXT, Date TEXT);
CREATE TABLE TLink (ID INTEGER, Name TEXT, Comment TEXT, Pic TEXT, Link TEXT);
CREATE TABLE TKon (ID INTEGER, Singer TEXT, Album TEXT, DateEnglish TEXT, DatePersion TEXT, Address TEXT, Site TEXT, Demo TEXT);
CREATE TABLE TMenuMusic (ID INTEGER, Name TEXT, Comment TEXT);
CREATE TABLE TMusic (ID INTEGER, Name TEXT, Link TEXT);
CREATE TABLE TFa (ID TEXT, Text TEXT);
CREATE TABLE TAr (ID TEXT, Text TEXT);
INSERT INTO TFa VALUES
('About', 'تماس با ما'), ('Aboutme', 'درباره ما'), ('AddressKon', 'نشانی'), ('Album', 'آلبوم'),
('BtnBuy', 'تماس'), ('Buy', 'خرید'), ('CL', 'تغییر زبان'), ('CommandFilm', 'توضیحات'),
('CountSMS', 'تعداد پیام'), ('DateEnglish', 'تاریخ میلادی'), ('DatePer', 'تاریخ شمسی'), ('DeleteAll', 'حذف همه'),
('DemoDownload', 'دریافت نمونه'), ('DoyouDelete', 'همه موارد حذف شوند؟'), ('Email', 'پست الکترونیک'),
('ErrorEmail', 'پست الکترونیک درست نیست'), ('ErrorHost', 'سرور در دسترس نیست'), ('ErrorMob', 'شماره موبایل درست نیست'),
('ErrorName', 'نام و نام خانوادگی را کامل وارد کنید'), ('ErrorNumber', 'یک عدد وارد کنید'),
('ErrorSendRecive', 'خطا در ارسال و دریافت'), ('ErrorUpdate', 'خطا در بروزرسانی'), ('ExistVersion', 'نسخه جدید آماده است'),
('Host', 'پیام سرور'), ('KHAN', 'خواننده'), ('KarType', 'نوع برنامه'), ('M1', 'برنامه تلویزیون'), ('M2', 'پیوندها'),
('M20', 'کنسرت‌ها'), ('M21', 'خوانندگان'), ('M3', 'پیام‌ها'), ('M4', 'اخبار'), ('M5', 'قیمت‌ها'), ('M6', 'موسیقی و کنسرت'),
('M7', 'تعداد کاربران'), ('MUpdate', 'لطفا صبر کنید...'), ('MessageAbout', 'برای تماس با ما دکمه زیر را بزنید'),
('MessageBuy', 'برای خرید با ما تماس بگیرید'), ('MessageSendSMS', 'متن پیام'), ('Mobile', 'موبایل'), ('Music', 'موسیقی'),
('NO', 'خیر'), ('NameAndFamily', 'نام و نام خانوادگی'), ('NameFilm', 'نام برنامه'), ('NewVersion', 'نسخه جدید'),
('NoExistVersion', 'نسخه جدیدی نیست'), ('NoFondData', 'موردی پیدا نشد'), ('NoText', 'عنوان و متن پیام را وارد کنید'),
('OutOfINT', 'عدد باید از ۱ تا ۵۰۰ باشد'), ('PUCL', 'زبان تغییر کرد'), ('PleaseRefresh', 'برای دریافت اطلاعات تازه بروزرسانی کنید'),
('Q', 'پرسش'), ('SaitKon', 'سایت'), ('Save', 'ذخیره'), ('SaveData', 'ثبت'), ('SearchFilm', 'جستجوی برنامه'),
('SearchNews', 'جستجوی خبر'), ('SendEmail', 'ارسال با ایمیل'), ('SendMessage', 'در حال ارسال پیام...'),
('SendMessageFill', 'پیام فرستاده نشد'), ('SendMessageSuccess', 'پیام فرستاده شد'), ('SendSMS', 'ارسال با پیامک'),
('SendSMSUS', 'پیام به ما'), ('SendTitle', 'ارسال'), ('SetSuccess', 'ذخیره شد'), ('SuccessReg', 'ثبت نام انجام شد'),
('T1HT', 'پیام سرور: «'), ('T2HT', '»'), ('TUpdate', 'بروزرسانی اطلاعات'), ('TimeShow', 'زمان پخش'), ('TitleAbout', 'تماس با ما'),
('TitleBuy', 'خرید'), ('TitleLink', 'پیوندها'), ('TitleMainMenu', 'منوی اصلی'), ('TitleMenuMusic', 'موسیقی و کنسرت'),
('TitleNews', 'اخبار'), ('TitleSabtenam', 'ثبت نام'), ('TitleSearch', 'جستجو'), ('TitleSendSMS', 'عنوان پیام'),
('TitleTV', 'برنامه تلویزیون'), ('TitleTVData', 'جزئیات برنامه'), ('Update', 'بروزرسانی'), ('UpdateSuccess', 'بروزرسانی انجام شد'),
('UpdateSuccessCount', 'موارد تازه: '), ('YES', 'بله');
INSERT INTO TAr VALUES
('About', 'اتصل بنا'), ('Aboutme', 'من نحن'), ('AddressKon', 'العنوان'), ('Album', 'الألبوم'),
('BtnBuy', 'اتصال'), ('Buy', 'شراء'), ('CL', 'تغيير اللغة'), ('CommandFilm', 'ملاحظات'),
('CountSMS', 'عدد الرسائل'), ('DateEnglish', 'التاريخ الميلادي'), ('DatePer', 'التاريخ الشمسي'), ('DeleteAll', 'حذف الكل'),
('DemoDownload', 'تحميل عينة'), ('DoyouDelete', 'هل تريد حذف كل العناصر؟'), ('Email', 'البريد الإلكتروني'),
('ErrorEmail', 'البريد الإلكتروني غير صحيح'), ('ErrorHost', 'الخادم غير متاح'), ('ErrorMob', 'رقم الجوال غير صحيح'),
('ErrorName', 'أدخل الاسم الكامل'), ('ErrorNumber', 'أدخل رقما'),
('ErrorSendRecive', 'خطأ في الإرسال والاستلام'), ('ErrorUpdate', 'خطأ في التحديث'), ('ExistVersion', 'يوجد إصدار جديد'),
('Host', 'رسالة الخادم'), ('KHAN', 'المطرب'), ('KarType', 'نوع البرنامج'), ('M1', 'برامج التلفزيون'), ('M2', 'الروابط'),
('M20', 'الحفلات'), ('M21', 'المطربون'), ('M3', 'الرسائل'), ('M4', 'الأخبار'), ('M5', 'الأسعار'), ('M6', 'الموسيقى والحفلات'),
('M7', 'عدد المستخدمين'), ('MUpdate', 'يرجى الانتظار...'), ('MessageAbout', 'للاتصال بنا اضغط الزر أدناه'),
('MessageBuy', 'للشراء اتصل بنا'), ('MessageSendSMS', 'نص الرسالة'), ('Mobile', 'الجوال'), ('Music', 'الموسيقى'),
('NO', 'لا'), ('NameAndFamily', 'الاسم الكامل'), ('NameFilm', 'اسم البرنامج'), ('NewVersion', 'إصدار جديد'),
('NoExistVersion', 'لا يوجد إصدار جديد'), ('NoFondData', 'لم يتم العثور على شيء'), ('NoText', 'أدخل عنوان الرسالة ونصها'),
('OutOfINT', 'يجب أن يكون العدد من 1 إلى 500'), ('PUCL', 'تم تغيير اللغة'), ('PleaseRefresh', 'قم بالتحديث للحصول على بيانات جديدة'),
('Q', 'سؤال'), ('SaitKon', 'الموقع'), ('Save', 'حفظ'), ('SaveData', 'تسجيل'), ('SearchFilm', 'البحث عن برنامج'),
('SearchNews', 'البحث عن خبر'), ('SendEmail', 'إرسال بالبريد'), ('SendMessage', 'جار إرسال الرسالة...'),
('SendMessageFill', 'لم يتم إرسال الرسالة'), ('SendMessageSuccess', 'تم إرسال الرسالة'), ('SendSMS', 'إرسال برسالة قصيرة'),
('SendSMSUS', 'راسلنا'), ('SendTitle', 'إرسال'), ('SetSuccess', 'تم الحفظ'), ('SuccessReg', 'تم التسجيل'),
('T1HT', 'رسالة الخادم: «'), ('T2HT', '»'), ('TUpdate', 'تحديث البيانات'), ('TimeShow', 'وقت العرض'), ('TitleAbout', 'اتصل بنا'),
('TitleBuy', 'شراء'), ('TitleLink', 'الروابط'), ('TitleMainMenu', 'القائمة الرئيسية'), ('TitleMenuMusic', 'الموسيقى والحفلات'),
('TitleNews', 'الأخبار'), ('TitleSabtenam', 'التسجيل'), ('TitleSearch', 'البحث'), ('TitleSendSMS', 'عنوان الرسالة'),
('TitleTV', 'برامج التلفزيون'), ('TitleTVData', 'تفاصيل البرنامج'), ('Update', 'تحديث'), ('UpdateSuccess', 'تم التحديث'),
('UpdateSuccessCount', 'عناصر جديدة: '), ('YES', 'نعم');
