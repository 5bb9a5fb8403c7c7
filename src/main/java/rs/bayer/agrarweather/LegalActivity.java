/*
 * Shows three pages of legal text (terms of use, privacy statement and publisher details) inside a
 * custom horizontal scroll view, under a row of three tab layouts that each have an underline
 * view. Tapping a tab asks the scroll view to move to that tab's index. Every scroll change reads
 * the scroll view's current index back and passes it to setUnderline, which shows only the
 * matching underline. Tab layout i, underline i and page i are paired only by array position, so
 * all three must stay in the same order and within 0..2. onCreate must inflate the layout before
 * any view lookup, and must fill both arrays before the first setUnderline call.
 */
package rs.bayer.agrarweather;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Inherits actionBar and selectedMenu from MainActivity; this class only adds the legal pages and
 * their tab handling.
 */
public class LegalActivity extends MainActivity
{
    /**
     * The three clickable tab layouts, read from the inflated layout in onCreate; they are used
     * through menuTextLayouts.
     */
    LinearLayout lMenu0, lMenu1, lMenu2;
    /**
     * Index i is the tab that moves the scroll view to position i; the click loop uses the array
     * index as that position.
     */
    LinearLayout[] menuTextLayouts;
    /**
     * Underline views in the same order as menuTextLayouts; setUnderline indexes this array
     * directly with a scroll position.
     */
    View[] menuLines;
    View mLine0, mLine1, mLine2;
    /**
     * Custom scroll view whose setPosition and getPosition take the same index used by both arrays
     * above.
     */
    LockingHorizontalScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Runs the superclass setup first so that the inherited actionBar and selectedMenu exist
        // before they are used below.
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so this -1 replaces any value the superclass set during
        // its own onCreate.
        selectedMenu = -1;
        // Wrapping the subtitle resource in small tags makes Html.fromHtml add a smaller relative
        // size span; setSubtitle takes a CharSequence, so that styling is kept.
        actionBar.setSubtitle(Html.fromHtml("<small>" + getString(R.string.subtitle_pravne_napomene) + "</small>"));

        // Must come before every findViewById call below; without an inflated layout those lookups
        // return null, and the casts and listener calls would then throw.
        setContentView(R.layout.activity_legal);

        mLine0 = findViewById(R.id.mLine0);
        mLine1 = findViewById(R.id.mLine1);
        mLine2 = findViewById(R.id.mLine2);

        // Built only after all three lookups, so the array holds the real views and not nulls.
        menuLines = new View[] { mLine0, mLine1, mLine2};

        lMenu0 = (LinearLayout) findViewById(R.id.lMenu0);
        lMenu1 = (LinearLayout) findViewById(R.id.lMenu1);
        lMenu2 = (LinearLayout) findViewById(R.id.lMenu2);

        menuTextLayouts = new LinearLayout[] { lMenu0, lMenu1, lMenu2};

        // The cast requires that the view with this id is a LockingHorizontalScrollView; any other
        // view type throws ClassCastException here.
        mScrollView = (LockingHorizontalScrollView) findViewById(R.id.scrollview);
        // The raw offsets l, t, oldl and oldt are ignored. The underline is chosen only from
        // getPosition(), so the scroll view alone maps scroll offset to index.
        mScrollView.setOnScrollChangedListener(new LockingHorizontalScrollView.ScrollChangedListener()
        {
            @Override

            public void onScrollChanged(final int l, final int t, final int oldl, final int oldt)
            {
                // getPosition() must return 0, 1 or 2 here, because setUnderline uses it directly
                // as an array index.
                setUnderline(mScrollView.getPosition());
            }
        });

        // Links each tab to its page by array index. The loop is driven by menuTextLayouts.length,
        // so adding a tab also needs a matching underline and a matching page.
        for( int i = 0 ; i < menuTextLayouts.length ; i++ )
        {
            // An anonymous class may capture only final or effectively final locals, and each
            // listener needs its own index. For example, the listener made when i is 1 always
            // calls setPosition(1).
            final int position = i;
            menuTextLayouts[i].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The underline is not changed here. In the code shown, it moves only when
                    // setPosition causes the scroll listener above to fire.
                    mScrollView.setPosition(position);
                }
            });
        }

        // No scroll event has happened yet, so the first underline is set explicitly. Because
        // setUnderline hides all lines before showing one, the result does not depend on the
        // visibility set in the layout XML.
        setUnderline(0);

        // The three calls can run in any order, since each one builds its own HTML and writes only
        // to its own TextView.
        setText1();
        setText2();
        setText3();
    }

    protected void setUnderline(int position)
    {
        // INVISIBLE rather than GONE keeps each line's layout space, so the tab row does not shift
        // when the underline moves.
        for( int i = 0 ; i < menuLines.length ; i++ )
        {
            menuLines[i].setVisibility(View.INVISIBLE);
        }

        // Showing only after hiding all of them ensures that exactly one underline is visible,
        // even if several were visible before.
        menuLines[position].setVisibility(View.VISIBLE);
    }

    /**
     * Builds the terms-of-use page for textLegal1. Each section adds a bold heading paragraph
     * followed by one or more justified body paragraphs.
     */
    private void setText1() {
        // Starts empty and grows by repeated concatenation. The final order of the sections is the
        // order of the appends below.
        String text = "";

        // Every paragraph uses the same inline justify style. Headings differ from body paragraphs
        // only by the strong tag, which Html.fromHtml renders as bold.
        text += "<p style=\"text-align: justify;\">" +
                "<strong>Op\u0161ti uslovi upotrebe</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Pristup i upotreba ovog programa su predmet slede\u0107ih uslova. Nemojte koristiti program ukoliko se sa njima ne sla\u017eete. Program je razvijen od strane Bayer d.o.o. Beograd, (u daljem tekstu BAYER) i administrira se od strane istog. Zadr\u017eavamo pravo da prekinemo ili napravimo delimi\u010dne ili potpune promene programa ili op\u0161tih uslova upotrebe, na\u0161ih op\u0161tih uslova kori\u0161\u0107enja ili uslova prodaje i isporuke. Imati u vidu da takve promene mo\u017eemo napraviti po sopstvenoj diskreciji i bez prethodne najave. Prema tome, moramo vas zamoliti da slede\u0107i put kada budete koristili program, ponovo proverite uslove da biste proverili bilo kakve promene do kojih je eventualno do\u0161lo." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Predaja upotrebe i koristi</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Svi detalji, dokumenta i ilustracije koje su objavljene unutar ovog programa su vlasni\u0161tvo BAYERA. Svaka dozvola upotrebe istoga se odobrava na osnovu relevantne bele\u0161ke o autorskim pravima koja se nalazi na svim kopijama, da se takvi detalji koriste u li\u010dne svrhe, da nisu namenjeni komercijalnoj eksploataciji, da nisu izmenjeni na bilo koji na\u010din i da se ilustracije koje su dobijene sa sajta koriste isklju\u010divo sa prilo\u017eenim tekstom." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Robne marke  i autorska prava</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Sve robne marke u ovom program su vlasni\u0161tvo Bayer Grupe, osim ako nije nazna\u010deno druga\u010dije ili se na bilo koji drugi na\u010din shvata kao pravo tre\u0107eg lica. Bilo kakvo neautorizovano kori\u0161\u0107enje ovih robnih marki  ili drugih materijala je izri\u010dito zabranjeno i predstavlja kr\u0161enje zakona o autorskim pravima i robnim markama ili drugih industrijskih propisa." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Ograni\u010dena odgovornost</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Kompanija BAYER sastavila je detaljne informacije koje se u ovom programu koriste\u0107i interne i eksterne izvore, po svom najboljem saznanju i uverenju i uz primenu profesionalne revnosti. Mi neprestano nastojimo da pro\u0161irimo i a\u017euriramo te informacije. Informacije koje prikazuje ovaj program namenjene su isklju\u010divo predstavljanju kompanije BAYER i njenih proizvoda i usluga. Me\u0111utim, nisu dati ni uverenje niti garancija, bilo izri\u010dito ili pre\u0107utno, koji bi se odnosili na kompletnost ili ta\u010dnost informacija prikazanih u programu. Molimo Vas, imajte na umu da ove informacije, iako ta\u010dne na dan kada su objavljene, mogu biti zastarele. Stoga Vam preporu\u010dujemo da proverite svaku informaciju koju pro\u010ditate u ovom programu pre nego \u0161to je upotrebite u bilo kom obliku. Savet koji je dat u ovom programu ne spre\u010dava Vas da obavite vlastite provere na\u0161eg poslednjeg saveta \u2013 naro\u010dito kada su u pitanju na\u0161e liste sa podacima o bezbednosti materijala i tehni\u010dkim specifikacijama \u2013 kao i provere na\u0161ih proizvoda, u pogledu njihove prikladnosti za nameravane procese i svrhe. Ukoliko su Vam potrebni bilo kakvi saveti ili instrukcije u vezi sa na\u0161im proizvodima i uslugama, molimo Vas da nam se direktno obratite. Korisnici programa izjavljuju da su saglasni s \u010dinjenicom da koriste program i njegov sadr\u017eaj na vlastiti rizik. Ni kompanija BAYER, niti tre\u0107e strane koje u\u010destvuju u pisanju, produkciji ili preno\u0161enju ovog programa ne mogu biti odgovorni za \u0161tetu ili povredu koje nastanu kao rezultat pristupa ili nemogu\u0107nosti pristupa podacima koje nudi ovaj program, te kori\u0161\u0107enja ili nemogu\u0107nosti kori\u0161\u0107enja programa, ili kao rezultat \u010dinjenice da ste se oslonili na informacije objavljene u programu." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Web sajtovi prodavaca/linkova tre\u0107e strane</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Ovaj program sadr\u017ei linkove/reference za veb sajtove tre\u0107ih strana. Obezbe\u0111uju\u0107i takve linkove, kompanija BAYER ne daje svoju saglasnost u pogledu sadr\u017eaja tih veb sajtova. Osim toga, kompanija BAYER ne prihvata nikakvu odgovornost za dostupnost ili sadr\u017eaj tih veb sajtova, niti odgovornost za \u0161tetu ili povredu koje nastanu kao rezultat kori\u0161\u0107enja njihovog sadr\u017eaja, u bilo kom obliku. BAYER ne daje nikakvu garanciju da stranice za koje postoje linkovi pru\u017eaju informacije doslednog kvaliteta. Linkovi za druge veb sajtove daju se korisnicima programa isklju\u010divo radi prakti\u010dnosti. Korisnici pristupaju takvim veb sajtovima na vlastiti rizik. Izbor linkova ne mo\u017ee ni na koji na\u010din da ograni\u010di korisnike na kori\u0161\u0107enje stranica \u010dije su linkove upotrebili." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Sopstveni detalji</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Korisnik ovog programa je u potpunosti odgovoran za sadr\u017eaj i ta\u010dnost detalja koje on ili ona \u0161alje BAYERU kao i nekr\u0161enje prava bilo koje tre\u0107e strane koja mo\u017ee biti uklju\u010dena u te detalje. Korisnik daje svoj pristanak BAYERU da postavi takve detalje i da iste koristi u svrhu statisti\u010dke analize ili za bilo koje druge odre\u0111ene poslovne svrhe, osim ukoliko informacije uklju\u010duju li\u010dne detalje, izlaze izvan kona\u010dnih podataka ili upotrebljivih podataka kao \u0161to je definisano \u010dlanovima 5 i 6 Zakona o sigurnosti podataka teleservisa Nema\u010dke (Teledienstedatenschutzgesetz). Naro\u010dito, BAYER zadr\u017eava pravo da iskoristi sadr\u017eaj takvih poruka, uklju\u010duju\u0107i ideje, izume, nacrte, tehniku ili stru\u010dnost koja se u njima nalazi, u bilo koju svrhu, kao \u0161to je razvoj, proizvodnja i/ili marketing proizvoda ili usluga ili da reprodukuje takve informacije i u\u010dini ih dostupnima tre\u0107im stranama bez ikakvog ograni\u010denja." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Me\u0111unarodni korisnici</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Ovaj program se proverava, operi\u0161e i a\u017eurira od strane BAYERA u Beogradu, u Srbiji. Namenjen je isklju\u010divo upotrebi na teritoriji republike Srbije. BAYER ne garantuje da su detalji koji su predstavljeni u program ta\u010dni van teritorije republike Srbije, i, naro\u010dito, da \u0107e proizvodi i usluge biti dostupni u istom obliku, veli\u010dini i pod istim uslovima u \u010ditavom svetu.\u00a0Ukoliko se pokrenete program van teritorije republike Srbije ili skinete nekakav sadr\u017eaj, obratite pa\u017enju da je va\u0161a sopstvena odgovornost da radite u skladu sa lokalnim zakonima koji se primenjuju na datom mestu." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Proizvodi koji se pominju u program se mogu pojaviti u druga\u010dijem pakovanju, u razli\u010ditoj veli\u010dini pakovanja, sa druga\u010dijim slovima i oznakama, u zavisnosti od dr\u017eave." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "U SAD posao Bayer Grupe sprovodi Bayer Korporacija. Korisnici u SAD bi trebalo da se obrate ovom entitetu." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Primenjeno pravo</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Bilo kakvo pravno potra\u017eivanje ili utu\u017eenja vezano za ovaj program ili njegovu upotrebu su predmet interpretacije prava Federalne Republike Nema\u010dke, osim mera me\u0111unarodnog li\u010dnog prava i Ha\u0161ke konvencije koja se odnosi na Jedinstveno pravo o me\u0111unarodnoj prodaji dobara od 1. jula 1964. i Konvenciju o prodaji UN od 1. aprila 1980." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Izjave budu\u0107ih pretpostavki</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Web sajt mo\u017ee sadr\u017eati izjave o budu\u0107im pretpostavkama koje se zasnivaju na sada\u0161njim pretpostavkama i predvi\u0111anjima Bayer Grupe ili podgrupe menad\u017ementa. Razli\u010diti poznati i nepoznati rizici, nesigurnost i ostali faktori bi trebalo da dovedu do materijalnih razlika izme\u0111u stvarnih budu\u0107ih rezultata, finansijske situacije, razvoja ili u\u010dinka kompanije i procena koje su ovde date. Faktori podrazumevaju one koji su diskutovani u javnim izve\u0161tajima Bayera, a koji su dostupni na Bayerovom web sajtu www.company.example. Kompanija ne prihvata nikakvu odgovornost da a\u017eurira takve izjave ili da ih upravlja po budu\u0107im doga\u0111ajima ili razvoju." +
                "</p>";

        // Wraps the body in a full HTML document with a UTF-8 meta tag and a div with a
        // transparent background. Html.fromHtml turns the result into a Spanned, in which p gives
        // paragraph breaks and strong gives bold spans.
        String webText = "<!DOCTYPE html><head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> </head><body><div style=\"background-color: rgba(0,0,0,0); \"> " + text + " </div> </body></html>";

        // Looked up here rather than kept in a field, because only this method writes to this
        // view.
        TextView legal = (TextView)findViewById(R.id.textLegal1);
        // Passing the Spanned keeps the bold and paragraph formatting in the TextView; passing a
        // plain String would show the raw tags.
        legal.setText(Html.fromHtml(webText));
    }

    /**
     * Builds the privacy page for textLegal2 with the same heading-then-body pattern and the same
     * document wrapper as setText1.
     */
    private void setText2() {
        String text = "";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Izjava privatnosti</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Bayer je svestan da je bezbednost va\u0161ih li\u010dnih podataka u vezi sa upotrebom na\u0161eg programa  veoma bitna stavka. Za\u0161titu va\u0161ih podataka shvatamo veoma ozbiljno. Prema tome, \u017eelimo da znate koje podatke odr\u017eavamo, a koje odbacujemo. Ovakvom izjavom privatnosti, \u017eelimo da vas obavestimo o na\u0161im bezbednosnim merama." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Sakupljanje podataka</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Kada koristite na\u0161 program, pohranjujemo podatke na na\u0161e servere iz razli\u010ditih bezbednosnih razloga. Takvi podaci mogu podrazumevati ime va\u0161eg internet provajdera i va\u0161u IP adresu. Takvi podaci mogu voditi va\u0161oj identifikaciji, ali ih mi na taj na\u010din ne koristimo. Podatke s vremena na vreme koristimo u statisti\u010dke svrhe, ali osiguravamo anonimnost svakog pojedinca tako da se osoba ne mo\u017ee identifikovati. U slu\u010daju kada se li\u010dni podaci ponude drugima koji bi trebalo da vam omogu\u0107e proizvod ili uslugu koju ste zatra\u017eili, ili u druge svrhe koje ste dozvolili, uzdamo se u tehni\u010dka i organizaciona sredstva da bismo osigurali da se slede propisi bezbednosti primenjivih podataka." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Sakupljanje i obrada li\u010dnih podataka</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Li\u010dne podatke sakupljamo samo ukoliko ih vi ponudite nama, kroz registraciju, popunjavanje formulara ili e-mailova, kao deo naru\u010divanja proizvoda ili usluge, upite ili zahteve o materijalima koji su naru\u010deni i sli\u010dne situacije u kojima odlu\u010dujete da podatke ponudite nama." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Baza podataka i njen sadr\u017eaj ostaju u na\u0161oj kompaniji i na\u0161im serverima, obra\u0111uju ih agenti koji rade u na\u0161em interesu i odgovaraju nama. Va\u0161i li\u010dni podaci ne\u0107e biti prosle\u0111eni od strane nas ili na\u0161ih agenata tre\u0107oj strani na upotrebu u bilo kom obliku, osim ukoliko nemamo va\u0161e odobrenje ili smo u zakonskoj obavezi da tako uradimo." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Zadr\u017ea\u0107emo kontrolu i odgovornost nad upotrebom bilo kakvih li\u010dnih podataka koje nam dostavite. Neki od ovih podataka se mogu \u010duvati ili obra\u0111ivati u ra\u010dunarima koji su locirani van na\u0161e jurisdikcije, kao \u0161to su Sjedinjene Dr\u017eave, \u010diji se zakoni o za\u0161titi podataka mogu razlikovati od jurisdikcije u kojoj \u017eivite. U takvim slu\u010dajevima, osigura\u0107emo odgovaraju\u0107u za\u0161titu da bi obra\u0111iva\u010d podataka u datoj dr\u017eavi odr\u017eavao za\u0161titu podataka koja je ekvivalentna onoj koja se primenjuje u dr\u017eavi u kojoj \u017eivite." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Svrha upotrebe</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Podaci koje sakupljamo imaju jedinu svrhu dostavljanja zahtevanih proizvoda ili usluga ili u druge svrhe za koje ste dali odobrenje, osim ukoliko zakon propisuje druga\u010dije." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Pravo pristupa i ispravki</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Imate pravo da pregledate i izmenite bilo koje li\u010dne podatke koji su pohranjeni u na\u0161em sistemu za koje verujete da su zastareli ili neta\u010dni. Samo po\u0161aljite e-mail na adresu koja se nalazi u impresumu ili kontaktirajte slu\u017ebu bezbednosti podataka na adresu koja se nalazi ispod." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Pravo otkaza</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "U svakom trenutku imate pravo da povu\u010dete svoj pristanak na upotrebu svojih li\u010dnih podataka u budu\u0107nosti. Ponovo, samo po\u0161aljite e-mail na adresu koja se nalazi u impresumu ili kontaktirajte slu\u017ebu bezbednosti podataka na adresu koja se nalazi ispod." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Zadr\u017eavanje podataka</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Li\u010dne podatke zadr\u017eavamo onoliko koliko je potrebno da bismo pru\u017eili uslugu koju ste zatra\u017eili ili za koju ste dali pristanak, osim u slu\u010daju kada zakon propisuje druga\u010dije (u vezi sa nere\u0161enom parnicom)." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Bezbednost</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Bayer koristi tehni\u010dke i organizacione bezbendosne mere opreza da bi za\u0161titili podatke od manipulacije, gubitka, uni\u0161tenja ili pristupa neautorizovanih osoba. Bilo koje li\u010dne podatke koje vi ponudite Bayeru \u0107e u prenosu biti pod enkripcijom da bi bila spre\u010dena bilo kakva zloupotreba od strane tre\u0107ih lica. Na\u0161e bezbednosne procedure se stalno proveravaju u skladu sa novim tehni\u010dkim razvojem." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Deca</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "U skladu sa zna\u010dajem za\u0161tite de\u010dje privatnosti, ne sakupljamo, procesuiramo niti na na\u0161em sajtu koristimo bilo kakve podatke koji su vezani za pojedinca za kojeg znamo da ima ispod 13 godina bez prethodnog, verodostojnog pristanka njegovog ili njenog pravnog zastupnika. Takav pravni zastupnik ima pravo, po zahtevu, da pregleda podatke koje je ponudilo dete i/ili zahteva da se oni obri\u0161u." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Kontakt</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Ukoliko imate bilo kakav problem, pitanje ili ideju, kontaktirajte:" +
                "</p>";

        // The contact blocks put br tags inside a single paragraph, so each address line appears
        // on its own line without extra paragraph spacing.
        text += "<p style=\"text-align: justify;\">" +
                "Odgovorno lice za za\u0161titu podataka Bayer d.o.o., Srbija:" +
                "<br />Petar Petrovic" +
                "<br />Primerna ulica 1" +
                "<br />00000 Beograd, Srbija" +
                "<br />Tel: +381 11 000 0000" +
                "</p>";

        // A second contact block, built the same way with br-separated lines inside one paragraph.
        text += "<p style=\"text-align: justify;\">" +
                "Corporate Data Protection Officer of Bayer AG:" +
                "<br />Dr. John Sample" +
                "<br />Building A1" +
                "<br />00000 Sample City, Germany" +
                "<br />Phone: +49 (0) 000 00 00001" +
                "<br />Fax: +49 (0) 000 00 00002" +
                "<br />E-Mail: privacy@company.example" +
                "</p>";

        // The wrapper is the same as in setText1. A change to it must be made in all three page
        // methods to keep the pages consistent.
        String webText = "<!DOCTYPE html><head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> </head><body><div style=\"background-color: rgba(0,0,0,0); \"> " + text + " </div> </body></html>";

        // Writes to the second page's TextView. The id must match the page that is second in the
        // scroll view's order, because tab index 1 leads there.
        TextView legal = (TextView)findViewById(R.id.textLegal2);
        legal.setText(Html.fromHtml(webText));
    }

    /**
     * Builds the short publisher page for textLegal3: a heading, a represented-by line, an address
     * block and a registration paragraph.
     */
    private void setText3() {
        String text = "";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Izdava\u010d: </strong>" +
                "</p>";

        // The br inside this paragraph splits the publisher line from the line that follows it,
        // without starting a new paragraph.
        text += "<p style=\"text-align: justify;\">" +
                "Bayer d.o.o., Beograd, Srbija,<br />koji zastupaju \u010dlanovi Country Council-a." +
                "</p>";

        // The company name is bold and the address lines are separated by br tags, as in the
        // contact blocks on the privacy page.
        text += "<p style=\"text-align: justify;\">" +
                "<strong>Bayer d.o.o.</strong>" +
                "<br />Poslovni park Primer" +
                "<br />Primerna ulica 1" +
                "<br />00000 Novi Beograd" +
                "<br />Tel.: +381 11 000 0000" +
                "<br />Fax: +381 11 000 0001" +
                "</p>";

        // The registration identifiers are fixed literal text; nothing in the code reads or checks
        // them.
        text += "<p style=\"text-align: justify;\">" +
                "Preduze\u0107e je registrovano u Agenciji za privredne registre u Beogradu, pod mati\u010dnim brojem 17171526, PIB 100206599, \u0161ifra delatnosti 051550 " +
                "</p>";

        // Uses the same document wrapper as the other two pages, so all three pages render with
        // the same formatting.
        String webText = "<!DOCTYPE html><head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> </head><body><div style=\"background-color: rgba(0,0,0,0); \"> " + text + " </div> </body></html>";

        // Fills the third page, which is reached through tab index 2 and underline index 2.
        TextView legal = (TextView)findViewById(R.id.textLegal3);
        legal.setText(Html.fromHtml(webText));
    }
}
